/*
 * Adapter that turns parallel message arrays into list rows showing date, sender, a shortened body
 * and a Principal or Teacher label, and highlights rows whose status is "2". The row count comes
 * from ss, the array given to the superclass, so date, sender, message, status and principal must
 * each be at least that long.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListMessage extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] sender;
    private String[] message;
    private String[] status;
    private String[] status_teacher;
    private String[] principal;

    public CustomListMessage(Activity context, String[] date, String[] sender, String[] message, String[] status, String[] status_teacher, String[] ss, String[] principal) {
        super(context, R.layout.list_view_message, ss);
        this.context = context;
        this.date = date;
        this.sender = sender;
        this.message = message;
        this.status = status;
        this.status_teacher = status_teacher;
        this.principal = principal;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_message, null, true);


        TextView txtDate = listViewItem.findViewById(R.id.textDate);
        TextView txtSender = listViewItem.findViewById(R.id.textFrom);
        TextView txtMessage = listViewItem.findViewById(R.id.textMsg);
        TextView statusT = listViewItem.findViewById(R.id.textStatusT);


        txtDate.setText(date[position]);

        // Bodies of 25 characters or more are cut to their first 25 and given a trailing " ...": a
        // 30-character body shows 25 characters plus " ...", and a body of exactly 25 still gets
        // the ellipsis.
        if(message[position].length() >= 25) {
            txtMessage.setText(message[position].substring(0, 25) + " " + "...");
        } else{
            txtMessage.setText(message[position]);
        }
        txtSender.setText(sender[position]);

        // Principal only when the entry is non-null, non-empty and not the literal text "null", so
        // a missing value that arrived as that string still shows Teacher.
        if(principal[position] != null && !principal[position].isEmpty() && !principal[position].equals("null") && !principal[position].equals("")){
            statusT.setText("Principal");
        }else{
            statusT.setText("Teacher");
        }

        // A null status throws here; any value other than "2" leaves the default background.
        if(status[position].equals("2")){
            int selectColor = Color.parseColor("#bbdefb");
            listViewItem.setBackgroundColor(selectColor);
        }

        Typeface regularfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface myfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface boldfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");
        Typeface italicfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");

        txtDate.setTypeface(regularfont);
        txtSender.setTypeface(myfont);
        txtMessage.setTypeface(italicfont);
        statusT.setTypeface(myfont);

        return listViewItem;
    }
}
