package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * The row count comes from path. id, name and imgReport take no part in building rows.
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
     * Only inflates the layout, so every row shows whatever the layout defines, with no data from
     * this position.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_monthlyfiles, null, true);

        return listViewItem;
    }
}
