/*
 * Shows one full message row: date, sender, the whole message, and a role label. The label reads
 * "Principal" when the principal entry holds a value and "Teacher" otherwise. The ss array sets
 * the row count; the other arrays are read at the same position.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListSentDetail extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] sender;
    private String[] message;
    private String[] status;
    private String[] status_teacher;
    private String[] principal;

    public CustomListSentDetail(Activity context, String[] date, String[] sender,
                                String[] message, String[] status, String[] status_teacher, String[] ss, String[] principal) {
        // ss only decides how many rows appear; its values are not displayed.
        super(context, R.layout.list_view_sentdetail, ss);
        this.context = context;
        this.date = date;
        this.sender = sender;
        this.message = message;
        this.status = status;
        this.status_teacher = status_teacher;
        this.principal = principal;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_sentdetail, null, true);

        TextView textViewDate = listViewItem.findViewById(R.id.textDate);
        TextView textViewFrom = listViewItem.findViewById(R.id.textFrom);
        TextView textViewMsg = listViewItem.findViewById(R.id.textMsg);
        TextView textViewStatusT = listViewItem.findViewById(R.id.textStatusT);

        textViewDate.setText(date[position]);
        textViewMsg.setText(message[position]);
        textViewFrom.setText(sender[position]);

        // The null check comes first, so the later calls never run on a null reference. The text
        // "null" also counts as no value. Example: "" or "null" gives "Teacher", while "12" gives
        // "Principal".
        if (principal[position] == null || principal[position].isEmpty() || principal[position].equals("null") || principal[position].equals("")) {
            textViewStatusT.setText("Teacher");
        }
        else {
            textViewStatusT.setText("Principal");
        }

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface boldItalicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");
        Typeface italicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Italic.ttf");

        // The date, sender and role use the bold face; the message body uses italic.
        textViewDate.setTypeface(boldTypeface);
        textViewFrom.setTypeface(boldTypeface);
        textViewMsg.setTypeface(italicTypeface);
        textViewStatusT.setTypeface(boldTypeface);

        return listViewItem;
    }
}
