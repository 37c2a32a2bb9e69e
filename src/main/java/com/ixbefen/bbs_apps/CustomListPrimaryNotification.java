/*
 * Builds one list row per notification, setting the date and description text from two parallel
 * arrays at the row's position. The date array sets the row count, so desc must be at least as
 * long. The date is drawn in the regular font and the description in italic.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListPrimaryNotification extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] desc;

    public CustomListPrimaryNotification(Activity context,
                                         String[] date,
                                         String[] desc){
        // The date strings double as the adapter's items, which fixes the number of rows.
        super(context, R.layout.list_view_primary_notification, date);
        this.context = context;
        this.date = date;
        this.desc = desc;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row rather than reusing convertView, so the text and fonts
        // below are set on every draw.
        View listViewItem = inflater.inflate(R.layout.list_view_primary_notification, null, true);

        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textDesc = listViewItem.findViewById(R.id.textDesc);

        textDate.setText(date[position]);
        textDesc.setText(desc[position]);

        // The fonts are loaded again for every row.
        Typeface regular=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface bold=Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface italic=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");

        textDate.setTypeface(regular);
        textDesc.setTypeface(italic);

        return listViewItem;
    }
}
