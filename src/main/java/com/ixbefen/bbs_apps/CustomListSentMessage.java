/*
 * Shows one sent-message row in a list: date, sender, a shortened message preview and a role
 * label. The role label reads "Principal" when the principal entry has a value and "Teacher"
 * otherwise. The ss array sets the row count; the other arrays are read at the same position. Each
 * call inflates a new row.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListSentMessage extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] sender;
    private String[] message;
    private String[] status;
    private String[] status_teacher;
    private String[] principal;

    public CustomListSentMessage(Activity context, String[] date, String[] sender,
                                 String[] message, String[] status, String[] status_teacher, String[] ss, String[] principal) {
        // ss only sets how many rows appear; date, sender, message and principal must be at least
        // as long.
        super(context, R.layout.list_view_sentmessage, ss);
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
        View listViewItem = inflater.inflate(R.layout.list_view_sentmessage, null, true);

        TextView textViewDate = listViewItem.findViewById(R.id.textDate);
        TextView textViewFrom = listViewItem.findViewById(R.id.textFrom);
        TextView textViewMsg = listViewItem.findViewById(R.id.textMsg);
        TextView textViewStatusT = listViewItem.findViewById(R.id.textStatusT);

        textViewDate.setText(date[position]);
        // Messages of 25 characters or more keep their first 25 characters plus " ...". Example: a
        // 30-character message shows 25 characters and " ...", an exactly 25-character one shows
        // all of it plus " ...", and a 24-character one shows unchanged.
        if (message[position].length() >= 25) {
            textViewMsg.setText(message[position].substring(0, 25) + " ...");

        }
        else {
            textViewMsg.setText(message[position]);
        }
        textViewFrom.setText(sender[position]);
        // A null reference is tested first, so isEmpty and equals only run on a real string; ""
        // and "null" both give "Teacher".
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

        // The date uses regular, the sender and role use bold, and the preview uses italic.
        textViewDate.setTypeface(typeface);
        textViewFrom.setTypeface(boldTypeface);
        textViewMsg.setTypeface(italicTypeface);
        textViewStatusT.setTypeface(boldTypeface);

        return listViewItem;
    }
}
