/*
 * Adapter that builds one list row per entry of the date array, pairing each date with the snack
 * text at the same index and highlighting the row whose date text equals today's. The row count
 * comes from date, the superclass's backing array, so snack must hold at least as many entries or
 * getView throws ArrayIndexOutOfBoundsException.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CustomListMeal extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] snack;

    public CustomListMeal(Activity context, String[] date, String[] snack) {
        super(context, R.layout.list_view_meal, date);
        this.context = context;
        this.date = date;
        this.snack = snack;

    }


    /**
     * Inflates a fresh row on every call rather than reusing the view argument, so no highlight or
     * font from an earlier position carries over.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_meal, null, true);

        TextView txtDate = listViewItem.findViewById(R.id.textDate);
        TextView snacks = listViewItem.findViewById(R.id.textBreakfast);
        TextView title = listViewItem.findViewById(R.id.textView11);

        txtDate.setText(date[position]);
        snacks.setText(snack[position]);

        // Today's date is formatted in English with a short weekday and a full month
        // name. A row is highlighted only when its date string matches this text exactly.
        DateFormat df = new SimpleDateFormat("EEE d MMMM yyyy", Locale.ENGLISH);
        String currRow = df.format(new Date());

        // Objects.equals keeps a null date entry from throwing; such a row simply stays
        // unhighlighted.
        if (Objects.equals(currRow, date[position])) {
            int selectColor = Color.parseColor("#bbdefb");
            listViewItem.setBackgroundColor(selectColor);
        }

        Typeface myfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface italicfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");
        Typeface boldfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");

        txtDate.setTypeface(boldfont);
        // The title view only gets a font here; its text comes from the layout.
        title.setTypeface(myfont);
        snacks.setTypeface(italicfont);

        return listViewItem;
    }
}
