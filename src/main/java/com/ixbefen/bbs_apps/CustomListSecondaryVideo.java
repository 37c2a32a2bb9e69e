/*
 * Builds one row per uploaded item, showing its date, uploader, title, description and file name,
 * each read at the same position. The url array sets the row count and is not shown in the row.
 * Each call inflates a new row and loads four typefaces from assets.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListSecondaryVideo extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] sender;
    private String[] title;
    private String[] desc;
    private String[] url;
    private String[] name;

    public CustomListSecondaryVideo(Activity context, String[] date,
                                    String[] sender, String[] title, String[] desc, String[] url, String[] name) {
        // url backs the adapter, so the other five arrays must be at least as long as url.
        super(context, R.layout.list_view_secondary_video, url);
        this.context = context;
        this.date = date;
        this.sender = sender;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.name = name;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_video, null, true);

        TextView textViewDate = listViewItem.findViewById(R.id.textDate);
        TextView textViewFrom = listViewItem.findViewById(R.id.textFrom);
        TextView textViewTitle = listViewItem.findViewById(R.id.textTitle);
        TextView textViewDesc = listViewItem.findViewById(R.id.textDesc);
        TextView textFiles = listViewItem.findViewById(R.id.textFiles);

        textViewDate.setText(date[position]);
        textViewDesc.setText(desc[position]);
        // The uploader is shown after a fixed label, so sender "Admin" displays "Uploaded By :
        // Admin".
        textViewFrom.setText("Uploaded By : " + sender[position]);
        textViewTitle.setText(title[position]);
        textFiles.setText(name[position]);


        Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface boldItalicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");
        Typeface italicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Italic.ttf");

        // The date uses bold italic, the uploader and title use bold, and the description and file
        // name use italic.
        textViewDate.setTypeface(boldItalicTypeface);
        textViewFrom.setTypeface(boldTypeface);
        textViewTitle.setTypeface(boldTypeface);
        textViewDesc.setTypeface(italicTypeface);
        textFiles.setTypeface(italicTypeface);

        return listViewItem;
    }
}
