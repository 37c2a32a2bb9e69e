/*
 * Builds one list row per uploaded video from parallel arrays read at the row's position. The url
 * array sets the row count, so date, sender, title, desc and name must be at least as long. The
 * row shows date, uploader, title, description and file name, each in a chosen font. A new row
 * view is inflated on every call, so all text and fonts are set each time.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListPrimaryVideo extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] sender;
    private String[] title;
    private String[] desc;
    private String[] url;
    private String[] name;

    public CustomListPrimaryVideo(Activity context,
                                 String[] date,
                                 String[] sender,
                                 String[] title,
                                 String[] desc,
                                 String[] url,
                                 String[] name){
        // url is passed as the adapter's items, so its length fixes the row count even though the
        // url text itself is not shown.
        super(context, R.layout.list_view_primary_video, url);
        this.context = context;
        this.date = date;
        this.sender = sender;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.name = name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_primary_video, null, true);

        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textFrom = listViewItem.findViewById(R.id.textFrom);
        TextView textTitle = listViewItem.findViewById(R.id.textTitle);
        TextView textDesc = listViewItem.findViewById(R.id.textDesc);
        TextView textFiles = listViewItem.findViewById(R.id.textFiles);

        textDate.setText(date[position]);
        textDesc.setText(desc[position]);
        // Only the uploader line gets a label prefix; the other fields are shown as they are.
        textFrom.setText("Uploaded By : "+sender[position]);
        textTitle.setText(title[position]);
        textFiles.setText(name[position]);

        // All four fonts are loaded again for every row. regular is loaded but not applied.
        Typeface bold=Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface regular=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface boldItalic=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");
        Typeface italic=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");

        // The date is bold italic, uploader and title are bold, and description and file name are
        // italic.
        textDate.setTypeface(boldItalic);
        textFrom.setTypeface(bold);
        textTitle.setTypeface(bold);
        textDesc.setTypeface(italic);
        textFiles.setTypeface(italic);

        return listViewItem;
    }
}
