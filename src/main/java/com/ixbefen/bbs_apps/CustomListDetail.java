/*
 * Turns each message of a thread into a row with its date, sender, text and a role label, styled
 * with Myriad Pro fonts from the app's assets. getView reads the parallel arrays at the row
 * position and chooses the role from the writeto value kept in principal.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter for message detail rows. idm backs it and sets the count. date, sender, message and
 * writeto are read at the same index. status and status_teacher are stored but never read.
 */
public class CustomListDetail extends ArrayAdapter<String>
{

    private Activity context;
    private String[] date;
    private String[] message;
    private String[] sender;
    private String[] status;
    private String[] status_teacher;
    private String[] principal;

    public CustomListDetail(Activity context, String[] date, String[]sender, String[] message, String[] status, String[] status_teacher, String[] idm, String[] writeto){
        super(context,R.layout.list_view_detail, idm);

        this.context = context;
        this.date = date;
        this.sender = sender;
        this.message = message;
        this.status = status;
        this.status_teacher = status_teacher;
        // writeto is kept as principal. getView only checks whether it is blank.
        this.principal = writeto;
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View singleItem;

        LayoutInflater inflater = context.getLayoutInflater();

        singleItem = inflater.inflate(R.layout.list_view_detail, null, true);

        TextView textDate = singleItem.findViewById(R.id.textDate);
        TextView textFrom = singleItem.findViewById(R.id.textFrom);
        TextView textMsg = singleItem.findViewById(R.id.textMsg);
        TextView textStatusT = singleItem.findViewById(R.id.textStatusT);
        TextView tv1 = singleItem.findViewById(R.id.textView17);

        textDate.setText(date[position]);
        textMsg.setText(message[position]);
        textFrom.setText(sender[position]);

        // The null test runs first, so isEmpty and equals are never called on null. Null, the
        // empty string or the literal text "null" all label the row Teacher. Any other value
        // labels it Principal.
        if (principal[position] == null || principal[position].isEmpty() || principal[position].equals("null") || principal[position].equals("")){
            textStatusT.setText("Teacher");
        }
        else{
            textStatusT.setText("Principal");
        }

        // Typefaces are created from assets on each call. Date, sender, role and the textView17
        // view use bold, and the message body uses italic.
        Typeface myriad = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(),  "fonts/MyriadPro-Bold.otf");
        Typeface boldIta = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Bold Italic.ttf");
        Typeface myriadIta = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Italic.ttf");
        textDate.setTypeface(bold);
        textFrom.setTypeface(bold);
        textMsg.setTypeface(myriadIta);
        textStatusT.setTypeface(bold);
        tv1.setTypeface(bold);

        return singleItem;
    }
}
