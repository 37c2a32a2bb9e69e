package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * The row count comes from path, and each row shows its file name. id and imgReport take no part
 * in building rows.
 */
public class CustomListMonthlyFiles extends ArrayAdapter<String>{

    private ImageView imgReport;
    /** ImageLoader class instance */
    public ImageLoader imageLoader;
    private String[] name;
    private String[] id;
    private Activity context;
    private String[] path;

    public CustomListMonthlyFiles(Activity context, String[] id, String[] path, String[] name) {
        super(context, R.layout.list_view_monthlyfiles, path);
        this.context = context;
        this.id = id;
        this.path = path;
        this.name = name;
    }


    /**
     * MonthlyFiles reads the row's textFiles as the file name to download under.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_monthlyfiles, null, true);
        ((android.widget.TextView) listViewItem.findViewById(R.id.textFiles)).setText(name[position]);

        return listViewItem;
    }
}
