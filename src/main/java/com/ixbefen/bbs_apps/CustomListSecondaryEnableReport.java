/*
 * Shows, for each record, up to six image buttons: one for each of four term flags plus igcse and
 * levelA2. Every flag is a string array read at the row's position. The exact value "1" keeps the
 * button and gives it its own drawable, and any other value removes the button from the layout.
 * idr is the superclass's item list, so it sets the row count.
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

public class CustomListSecondaryEnableReport extends ArrayAdapter<String> {
    private Activity context;

    private String[] term1;
    private String[] term2;
    private String[] term3;
    private String[] term4;

    private String[] igcse;
    private String[] levelA2;

    private String[] idr;

    public ImageLoader imageLoader;

    private ImageView imgReport;

    /**
     * Here idr comes first, unlike the other adapters; all arguments are String[], so a wrong
     * order still compiles. Each flag array must have at least idr.length entries, or getView
     * throws ArrayIndexOutOfBoundsException.
     */
    public CustomListSecondaryEnableReport(Activity context, String[] idr, String[] term1, String[] term2, String[] term3, String[] term4, String[] igcse, String[] levelA2) {
        super(context, R.layout.list_view_secondary_progress, idr);
        this.context = context;

        this.term1 = term1;
        this.term2 = term2;
        this.term3 = term3;
        this.term4 = term4;
        this.igcse = igcse;
        this.levelA2 = levelA2;
        this.idr = idr;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A row is inflated on each call with no parent, so a button hidden for one record starts
        // visible again in the next row.
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_progress, null, true);

        Button zainab = listViewItem.findViewById(R.id.btn1);
        Button hj = listViewItem.findViewById(R.id.btn2);
        Button abubakr = listViewItem.findViewById(R.id.btn3);
        Button uthman = listViewItem.findViewById(R.id.btn4);
        Button btnIgcse = listViewItem.findViewById(R.id.btnig);
        Button levela2 = listViewItem.findViewById(R.id.btna2);

        // Only the exact string "1" counts as set; "0", "" or " 1" all hide the button. A null
        // element throws NullPointerException, because equals is called on it.
        if (term1[position].equals("1")) {
            zainab.setBackgroundResource(R.drawable.t1);
        } else {
            // GONE takes the button out of the layout, so the remaining buttons close the gap.
            zainab.setVisibility(View.GONE);
        }

        if (term2[position].equals("1")) {
            hj.setBackgroundResource(R.drawable.t2);
        } else {
            hj.setVisibility(View.GONE);
        }

        if (term3[position].equals("1")) {
            abubakr.setBackgroundResource(R.drawable.t3);
        } else {
            abubakr.setVisibility(View.GONE);
        }

        if (term4[position].equals("1")) {
            uthman.setBackgroundResource(R.drawable.t4);
        } else {
            uthman.setVisibility(View.GONE);
        }

        // The same rule applies to the last two flags: "1" shows the button with its drawable, and
        // anything else hides it.
        if (this.igcse[position].equals("1")) {
            btnIgcse.setBackgroundResource(R.drawable.tig);
        } else {
            btnIgcse.setVisibility(View.GONE);
        }

        if (levelA2[position].equals("1")) {
            levela2.setBackgroundResource(R.drawable.ta2);
        } else {
            levela2.setVisibility(View.GONE);
        }

        return listViewItem;
    }
}
