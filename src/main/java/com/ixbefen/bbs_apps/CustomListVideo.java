/*
 * Lists uploaded videos: getView inflates a row per position, fills date, uploader, title,
 * description and file name from the parallel arrays the constructor stored, and then applies
 * typefaces loaded from the app's assets. The url array only decides how many rows there are and
 * is never shown.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListVideo extends ArrayAdapter<String> {

    private Activity context;
    private String[] date,title,desc,name,sender,url;

    public CustomListVideo(Activity context, String[] date, String[] sender ,String[]title,String[]desc,String[] url, String[] name){
        // The item count is url's length, so date, sender, title, desc and name must each be at
        // least that long, or getView goes out of bounds.
        super(context,R.layout.list_view_video,url);
        this.context = context;
        this.date = date;
        this.sender = sender;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.name = name;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated for each position, and every text view is set again below.
        View listViewItem = inflater.inflate(R.layout.list_view_video, null, true);

        TextView txtDate = listViewItem.findViewById(R.id.textDate);
        TextView txtFrom = listViewItem.findViewById(R.id.textFrom);
        TextView txtTitle = listViewItem.findViewById(R.id.textTitle);
        TextView txtDesc = listViewItem.findViewById(R.id.textDesc);
        TextView txtFiles = listViewItem.findViewById(R.id.textFiles);

        txtDate.setText(date[position]);
        txtDesc.setText(desc[position]);
        txtFrom.setText("Uploaded By : "+sender[position]);
        txtTitle.setText(title[position]);
        txtFiles.setText(name[position]);

//      TextStyle
        Typeface MyriadProRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface MyriadProBold = Typeface.createFromAsset(getContext().getAssets(),  "fonts/MyriadPro-Bold.otf");
        Typeface MyriadProBoldIt = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");
        Typeface MyriadProIt = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Italic.ttf");

        txtDate.setTypeface(MyriadProBoldIt);
        txtFrom.setTypeface(MyriadProBold);
        txtTitle.setTypeface(MyriadProBold);
        txtDesc.setTypeface(MyriadProIt);
        txtFiles.setTypeface(MyriadProIt);

        return listViewItem;
    }

}
