/*
 * Builds one row per invoice entry with up to four term buttons. A term's button gets its own
 * drawable when that entry's flag is "1", and is removed from the layout otherwise. The base
 * adapter counts idr, so term1 to term4 must each be at least that long. Each call inflates a new
 * row and ignores the recycled view.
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

public class CustomListSecondaryInvoice extends ArrayAdapter<String> {

    private Activity context;
    private String[] term1;
    private String[] term2;
    private String[] term3;
    private String[] term4;
    private String[] igcse;
    private String[] a2;
    private String[] idr;
    private ImageView imgReport;
    public ImageLoader imageLoader;

    public CustomListSecondaryInvoice(Activity context, String[] idr,
                                      String[] term1, String[] term2, String[] term3, String[] term4) {
        // idr only sets how many rows appear; the term arrays are read at the same position.
        super(context, R.layout.list_view_secondary_invoice, idr);
        this.context = context;
        this.term1 = term1;
        this.term2 = term2;
        this.term3 = term3;
        this.term4 = term4;
        this.idr = idr;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_invoice, null, true);

        Button buttonT1 = listViewItem.findViewById(R.id.btn1);
        Button buttonT2 = listViewItem.findViewById(R.id.btn2);
        Button buttonT3 = listViewItem.findViewById(R.id.btn3);
        Button buttonT4 = listViewItem.findViewById(R.id.btn4);

        // Only the exact string "1" keeps a button. Any other value, such as "0" or "", sets GONE,
        // so the button takes no space. Example: flags "1","0","1","0" leave only the T1 and T3
        // buttons.
        if (term1[position].equals("1")) {
            buttonT1.setBackgroundResource(R.drawable.t1);
        } else {
            buttonT1.setVisibility(View.GONE);
        }

        if (term2[position].equals("1")) {
            buttonT2.setBackgroundResource(R.drawable.t2);
        } else {
            buttonT2.setVisibility(View.GONE);
        }

        if (term3[position].equals("1")) {
            buttonT3.setBackgroundResource(R.drawable.t3);
        } else {
            buttonT3.setVisibility(View.GONE);
        }

        if (term4[position].equals("1")) {
            buttonT4.setBackgroundResource(R.drawable.t4);
        } else {
            buttonT4.setVisibility(View.GONE);
        }


        return listViewItem;
    }
}
