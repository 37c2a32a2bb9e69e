/*
 * Binds chat-style message rows from parallel arrays, filling a fresh row per position with name,
 * message, time and a read mark. A row whose name is the four-letter text "null" is right-aligned,
 * relabelled "Me" and given one background color, and every other row gets a second color.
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

public class CustomListTeacher extends ArrayAdapter<String> {

    private Activity context;
    /**
     * Parallel arrays indexed by list position; getView reads only name, message, time and status.
     */
    private String[] id,created_by,status,name,time,parent_id,message;

    public CustomListTeacher(Activity context,String[] id,String[] name,String[] message,String[]time,String[] parent_id,String[] created_by, String[] status){
        // The row count comes from id, so name, message, time and status must each be at least as
        // long as id.
        super(context,R.layout.list_view_teacher,id);
        this.context = context;
        this.name = name;
        this.message = message;
        this.time = time;
        this.parent_id = parent_id;
        this.id = id;
        this.created_by = created_by;
        this.status = status;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call instead of reusing the view argument, so gravity and
        // background set for one row never carry over to another.
        View listViewItem = inflater.inflate(R.layout.list_view_teacher, null, true);

        TextView txtName = listViewItem.findViewById(R.id.textName);
        TextView txtMessage = listViewItem.findViewById(R.id.textMessage);
        TextView txtTime = listViewItem.findViewById(R.id.textTime);
        TextView txtStatus = listViewItem.findViewById(R.id.textStatus);


        txtName.setText(name[position]);
        txtMessage.setText(message[position]);
        txtTime.setText(time[position]);

        // Status "1" shows two check marks; any other value, such as "0", shows one.
        if (status[position].equals("1")){
            txtStatus.setText("\u2713\u2713");
        }
        else {
            txtStatus.setText("\u2713");
        }

        // no sender name means the message was written by the current user
        if ("null".equals(name[position])) {
            txtName.setGravity(Gravity.RIGHT);
            txtMessage.setGravity(Gravity.RIGHT);
            txtTime.setGravity(Gravity.RIGHT);
            txtStatus.setGravity(Gravity.RIGHT);
            txtName.setText("Me");
            listViewItem.setBackgroundColor(Color.parseColor("#ccff90"));
        }
        else {
            listViewItem.setBackgroundColor(Color.parseColor("#ffe0b2"));

        }

        return listViewItem;
    }

}
