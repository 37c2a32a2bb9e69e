/*
 * Shows one row per invoice id with up to four term buttons. Each button is visible only when that
 * term's flag at the same position is "1". idr backs the adapter and sets the row count, and term1
 * to term4 must be at least that long.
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

public class CustomListInvoice extends ArrayAdapter<String> {

    private Activity context;
    private String[] idr;
    private ImageView imgReport;
    private String[] term1;
    private String[] term2;
    private String[] term3;
    private String[] term4;
    private String[] a2;
    private String[] igcse;
    public ImageLoader imageLoader;


    public CustomListInvoice(Activity context, String[] idr, String[] term1, String[] term2, String[] term3, String[] term4){
        // idr backs the adapter, so getItem returns the invoice id for a row.
        super(context,R.layout.list_view_invoice, idr);

        this.context = context;
        this.term1 = term1;
        this.term2 = term2;
        this.term3 = term3;
        this.term4 = term4;
        this.idr = idr;
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View singleItem;

        LayoutInflater inflater = context.getLayoutInflater();

        singleItem = inflater.inflate(R.layout.list_view_invoice, null, true);

        Button btn1 = singleItem.findViewById(R.id.btn1);
        Button btn2 = singleItem.findViewById(R.id.btn2);
        Button btn3 = singleItem.findViewById(R.id.btn3);
        Button btn4 = singleItem.findViewById(R.id.btn4);

        // Each term is checked on its own, so a row can show any subset of the four buttons. Flags
        // 1, 0, 1, 0 show t1 and t3 and remove btn2 and btn4 with GONE.
        if (term1[position].equals("1")){
            btn1.setBackgroundResource(R.drawable.t1);
        }
        else{
            btn1.setVisibility(View.GONE);
        }

        if (term2[position].equals("1")){
            btn2.setBackgroundResource(R.drawable.t2);
        }
        else{
            btn2.setVisibility(View.GONE);
        }

        if (term3[position].equals("1")){
            btn3.setBackgroundResource(R.drawable.t3);
        }
        else{
            btn3.setVisibility(View.GONE);
        }

        // A flag other than "1", including an empty string, hides the button. A null flag throws
        // NullPointerException.
        if (term4[position].equals("1")){
            btn4.setBackgroundResource(R.drawable.t4);
        }
        else{
            btn4.setVisibility(View.GONE);
        }

        return singleItem;
    }


}
