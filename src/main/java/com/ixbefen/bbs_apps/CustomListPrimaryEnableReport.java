/*
 * Renders one row of up to four term buttons per entry, and each button is shown only when that
 * term's flag is "1". The constructor gives idr1 to ArrayAdapter, so its length sets the row
 * count, and the four term arrays must be at least as long. No click handling is attached here.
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

public class CustomListPrimaryEnableReport extends ArrayAdapter<String> {
    private ImageView imgReport;
    public ImageLoader imageLoader;
    private String[] term1;
    private String[] term2;
    private String[] term3;
    private String[] term4;
    private String[] idr;

    private Activity context;

    public CustomListPrimaryEnableReport(Activity context, String[] idr1, String[] one, String[] two, String[] three, String[] four) {

        // Only idr1 decides how many rows the list has.
        super(context, R.layout.list_view_primary_progress, idr1);

        this.context = context;
        this.term1 = one;
        this.term2 = two;
        this.term3 = three;
        this.term4 = four;
        this.idr = idr1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated fresh on each call, so every button starts visible and only ever needs hiding.
        View listViewItem = inflater.inflate(R.layout.list_view_primary_progress, null, true);

        final Button btn1= listViewItem.findViewById(R.id.btn1);
        final Button btn2= listViewItem.findViewById(R.id.btn2);
        final Button btn3= listViewItem.findViewById(R.id.btn3);
        final Button btn4= listViewItem.findViewById(R.id.btn4);

        // Each flag is checked independently. For example, flags "1", "0", "1", "0" show btn1 and
        // btn3 with drawables t1 and t3, while btn2 and btn4 are set to GONE and take no space.
        if (term1[position].equals("1")) {
            btn1.setBackgroundResource(R.drawable.t1);
        } else {
            btn1.setVisibility(View.GONE);
        }

        if (term2[position].equals("1")) {
            btn2.setBackgroundResource(R.drawable.t2);
        } else {
            btn2.setVisibility(View.GONE);
        }

        if (term3[position].equals("1")) {
            btn3.setBackgroundResource(R.drawable.t3);
        } else {
            btn3.setVisibility(View.GONE);
        }

        // Any value other than "1" hides the button, and a null flag throws at equals.
        if (term4[position].equals("1")) {
            btn4.setBackgroundResource(R.drawable.t4);
        } else {
            btn4.setVisibility(View.GONE);
        }

        return listViewItem;
    }
}
