/*
 * Lists report files by name. path is the backing array and sets the row count, name supplies each
 * row's text by position and must be at least as long as path, and id is stored alongside.
 */
package com.ixbefen.bbs_apps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

public class CustomListReportFiles extends ArrayAdapter<String> {

    public ImageLoader imageLoader;

    private Activity context;
    private String[] id;
    private String[] path;
    private String[] name;

    private ImageView imgReport;

    public CustomListReportFiles(Activity context, String[] id, String[] path, String[] name) {
        super(context, R.layout.list_view_reportfiles, path);
        this.context = context;
        this.id = id;
        this.path = path;
        this.name = name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.list_view_reportfiles, null, true);

        TextView textFiles = view.findViewById(R.id.textFiles);

        textFiles.setText(name[position]);

        return view;
    }
}
