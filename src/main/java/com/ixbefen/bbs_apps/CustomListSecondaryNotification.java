/*
 * Shows one notification per row, pairing the date and the description at the same index. The date
 * array sets the row count, so desc must be at least as long. Each call inflates a new row and
 * loads its fonts from assets.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListSecondaryNotification extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] desc;

    public CustomListSecondaryNotification(Activity context, String[] date, String[] desc) {
        // The date array backs the adapter, so the number of dates decides how many rows appear.
        super(context, R.layout.list_view_secondary_notification, date);
        this.context = context;
        this.date = date;
        this.desc = desc;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_notification, null, true);

        TextView textViewDate = listViewItem.findViewById(R.id.textDate);
        TextView textViewDesc = listViewItem.findViewById(R.id.textDesc);

        textViewDate.setText(date[position]);
        textViewDesc.setText(desc[position]);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface italicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Italic.ttf");

        // The date uses the regular face and the description uses the italic face.
        textViewDate.setTypeface(typeface);
        textViewDesc.setTypeface(italicTypeface);

        return listViewItem;
    }
}
