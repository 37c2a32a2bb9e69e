/*
 * Builds one list row per entry of idr, each showing up to four term buttons. The four term arrays
 * are read at the row's position, so each must be at least as long as idr. A row keeps a term's
 * button only when that term's entry is "1", and gives it that term's drawable as background.
 * Otherwise the button is removed from the layout.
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

public class CustomListPrimaryInvoice extends ArrayAdapter<String> {

    private Activity context;
    private ImageView imgReport;
    private String[] term1;
    private String[] term2;
    private String[] term3;
    private String[] term4;
    private String[] idr;
    private String[] a2;
    private String[] igcse;

    public ImageLoader imageLoader;

    public CustomListPrimaryInvoice(Activity context,
                                    String[]idr,
                                    String[] term1,
                                    String[] term2,
                                    String[] term3,
                                    String[] term4){
        // Only idr sets the row count. The term arrays are looked up by position in getView and
        // must cover every index below idr's length.
        super(context, R.layout.list_view_primary_invoice, idr);
        this.context = context;
        this.term1 = term1;
        this.term2 = term2;
        this.term3 = term3;
        this.term4 = term4;
        this.idr = idr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call, so a button hidden for one row never carries over
        // into another row.
        View listViewItem = inflater.inflate(R.layout.list_view_primary_invoice, null, true);

        Button btn1 = listViewItem.findViewById(R.id.btn1);
        Button btn2 = listViewItem.findViewById(R.id.btn2);
        Button btn3 = listViewItem.findViewById(R.id.btn3);
        Button btn4 = listViewItem.findViewById(R.id.btn4);

        // Only the exact text "1" shows the button. Entries such as "0", "" or " 1" hide it, and a
        // null entry throws NullPointerException.
        if (term1[position].equals("1")){
            btn1.setBackgroundResource(R.drawable.t1);
        }else {
            // GONE rather than INVISIBLE, so the buttons that remain close up the space.
            btn1.setVisibility(View.GONE);
        }

        if (term2[position].equals("1")){
            btn2.setBackgroundResource(R.drawable.t2);
        }else {
            btn2.setVisibility(View.GONE);
        }

        if (term3[position].equals("1")){
            btn3.setBackgroundResource(R.drawable.t3);
        }else {
            btn3.setVisibility(View.GONE);
        }

        if (term4[position].equals("1")){
            btn4.setBackgroundResource(R.drawable.t4);
        }else {
            btn4.setVisibility(View.GONE);
        }

        return listViewItem;
    }
}
