/*
 * Builds one chat-style list row per message from parallel arrays read at the row's position, with
 * id setting the row count. Each row shows the sender name, message and time, plus a one- or
 * two-tick status mark. It is then aligned and coloured according to whether it is treated as the
 * user's own message.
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

public class CustomListPrimaryTeacher extends ArrayAdapter<String> {

    private Activity context;
    private String[] name;
    private String[] message;
    private String[] time;
    private String[] parent_id;
    private String[] id;
    private String[] created_by;
    private String[] status;

    public CustomListPrimaryTeacher(Activity context,
                              String[]id,
                              String[] name,
                              String[] message,
                              String[] time,
                              String[] parent_id,
                              String[] created_by,
                              String[] status){
        // id fixes the number of rows, so name, message, time and status must be at least as long.
        super(context, R.layout.list_view_primary_teacher, id);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_primary_teacher, null, true);

        TextView textName = listViewItem.findViewById(R.id.textName);
        TextView textMessage = listViewItem.findViewById(R.id.textMessage);
        TextView textTime = listViewItem.findViewById(R.id.textTime);
        TextView textStatus = listViewItem.findViewById(R.id.textStatus);

        textName.setText(name[position]);
        textMessage.setText(message[position]);
        textTime.setText(time[position]);
        // Status "1" gets two ticks and any other value one. A null status throws
        // NullPointerException.
        if (status[position].equals("1")){
            textStatus.setText("✓✓");
        }else {
            textStatus.setText("✓");
        }

        // A message without a sender name is shown as the user's own
        if (name[position] == "null"){
            // All four text views switch to right alignment, so own messages sit on the opposite
            // side from other messages.
            textName.setGravity(Gravity.RIGHT);
            textMessage.setGravity(Gravity.RIGHT);
            textTime.setGravity(Gravity.RIGHT);
            textStatus.setGravity(Gravity.RIGHT);
            // This replaces the name set above, so the row shows "Me".
            textName.setText("Me");
            listViewItem.setBackgroundColor(Color.parseColor("#ccff90"));
        }else {
            // Every row gets one of two background colours, so own and other messages stay
            // distinct even apart from alignment.
            listViewItem.setBackgroundColor(Color.parseColor("#ffe0b2"));
        }

        return listViewItem;
    }
}
