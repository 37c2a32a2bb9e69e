/*
 * Shows one row per report id with a single button whose visibility depends on the lock flag at
 * the same position. idr backs the adapter and sets the row count, so lock must be at least as
 * long.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

public class CustomListEnableReport extends ArrayAdapter<String> {

    private Activity context;
    private String[] idr;
    private ImageView imgReport;
    private String[] lock;
    public ImageLoader imageLoader;

    public CustomListEnableReport(Activity context, String[] idr, String[] lock){
        super(context,R.layout.list_view_progress, idr);

        this.context = context;
        this.lock = lock;
        this.idr = idr;
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View singleItem;

        LayoutInflater inflater = context.getLayoutInflater();

        // A fresh row is inflated each call, so a button hidden for one row cannot stay hidden on
        // another.
        singleItem = inflater.inflate(R.layout.list_view_progress, null, true);

        Button btn1 = singleItem.findViewById(R.id.btn1);

         // Only the exact text "1" shows the button with the sems1 background. Any other value,
         // such as "0" or "", removes it with GONE. A null entry throws NullPointerException.
         if (lock[position].equals("1")){
            btn1.setBackgroundResource(R.drawable.sems1);
        }else{
             btn1.setVisibility(View.GONE);
         }

        return singleItem;
    }
}
