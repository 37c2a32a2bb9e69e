/*
 * Builds settings rows whose only filled view is an icon, which Glide loads from a fixed remote
 * image. The name, email and child arrays are stored by the constructor but not read in getView.
 * The id array sets the row count.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CustomListSetting extends ArrayAdapter<String> {

    private Activity context;
    private String[] name;
    private String[] email;
    private String[] ch_name;
    private String[] ch_class;
    private String[] id;
    private ImageView imgIcon;

    public CustomListSetting(Activity context, String[] name, String[] email,
                             String[] ch_name, String[] ch_class, String[] id) {
        // id backs the adapter, so the number of ids decides how many rows appear.
        super(context, R.layout.list_view_setting, id);
        this.context = context;
        this.name = name;
        this.email = email;
        this.ch_name = ch_name;
        this.ch_class = ch_class;
        this.id = id;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_setting, null, true);

        // imgIcon is a field overwritten on each call, so it refers to the icon of the row built
        // last.
        imgIcon = listViewItem.findViewById(R.id.imgIcon);

        // Glide ties the request to the activity through with(context) and shows a half-size
        // thumbnail first. It then cross-fades to the full image and caches on disk under the ALL
        // strategy.
        Glide.with(context)
                .load("http://web.school.example/apps/ais/preschool_teacher/uploads/logo2.jpg")
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgIcon);
        return listViewItem;
    }
}
