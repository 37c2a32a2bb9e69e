/*
 * Adapter that shows one row per entry of date, with the description at the same index beneath it
 * in its own font. date is the superclass's backing array and so sets the row count; desc must be
 * at least as long or getView throws ArrayIndexOutOfBoundsException.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListPreschoolNotification extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] desc;

    public CustomListPreschoolNotification(Activity context, String[] date, String[] desc) {
        super(context, R.layout.list_view_preschool_notification, date);
        this.context = context;
        this.date = date;
        this.desc = desc;
    }


    /**
     * Builds a new row on every call; texts are set directly, so a null entry shows as empty text
     * in the TextView.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_preschool_notification, null, true);

        TextView txtDate = listViewItem.findViewById(R.id.textDate);
        TextView txtDes = listViewItem.findViewById(R.id.textDesc);

        txtDate.setText(date[position]);
        txtDes.setText(desc[position]);

        Typeface myfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface boldfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface italicfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");

        txtDate.setTypeface(myfont);
        txtDes.setTypeface(italicfont);

        return listViewItem;
    }
}
