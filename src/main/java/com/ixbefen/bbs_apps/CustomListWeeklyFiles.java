/*
 * Adapter for weekly report file rows: path sets the item count, and getView inflates a fresh row
 * layout for each position without writing any data into it.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

public class CustomListWeeklyFiles extends ArrayAdapter<String> {

    private Activity context;
    /**
     * The constructor stores id, path and name, but getView reads none of them.
     */
    private String[] id, path, name;
    private ImageView imgReport;
    /**
     * Volley
     */
    public ImageLoader imageLoader;

    public CustomListWeeklyFiles(Activity context, String[] id, String[] path, String[] name){
        super(context,R.layout.list_view_weeklyfiles,path);
        this.context = context;
        this.id = id;
        this.path = path;
        this.name = name;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_weeklyfiles, null, true);

        return listViewItem;
    }

}
