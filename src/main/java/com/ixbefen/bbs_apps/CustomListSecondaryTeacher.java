/*
 * Renders one chat-style row with sender name, message and time, each read at the same position. A
 * row whose name is the text "null" is shown as the user's own: right-aligned, labelled "Me", with
 * its own background. The id array sets the row count.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListSecondaryTeacher extends ArrayAdapter<String> {

    private Activity context;
    private String[] id;
    private String[] name;
    private String[] message;
    private String[] time;
    private String[] parent_id;
    private String[] created_by;

    public CustomListSecondaryTeacher(Activity context, String[] id,
                                      String[] name, String[] message, String[] time, String[] parent_id, String[] created_by) {
        // The id array backs the adapter; name, message and time must be at least as long.
        super(context, R.layout.list_view_secondary_teacher, id);
        this.context = context;
        this.name = name;
        this.message = message;
        this.time = time;
        this.parent_id = parent_id;
        this.id = id;
        this.created_by = created_by;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_teacher, null, true);

        TextView textViewName = listViewItem.findViewById(R.id.textName);
        TextView textViewMessage = listViewItem.findViewById(R.id.textMessage);
        TextView textViewTime = listViewItem.findViewById(R.id.textTime);

        textViewName.setText(name[position]);
        textViewMessage.setText(message[position]);
        textViewTime.setText(time[position]);

        // Messages without a sender name are the user's own
        if ("null".equals(name[position])) {
            // The test is on the four-letter text "null". A null reference makes "null".equals
            // return false, so such a row takes the other branch.
            textViewName.setGravity(Gravity.RIGHT);
            textViewMessage.setGravity(Gravity.RIGHT);
            textViewTime.setGravity(Gravity.RIGHT);
            // This overwrites the name set above, so it must run after that setText.
            textViewName.setText("Me");
            listViewItem.setBackgroundColor(Color.parseColor("#ccff90"));

        }

        else {
            // Both branches set a background explicitly, so each row's colour depends only on its
            // own name.
            listViewItem.setBackgroundColor(Color.parseColor("#ffe0b2"));

        }
        return listViewItem;
    }
}
