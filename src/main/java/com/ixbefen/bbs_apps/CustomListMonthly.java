/*
 * Adapter that renders progress report rows, each showing a month heading, comment, teachers and
 * class taken from parallel arrays at the same index. The row count comes from path, the array
 * given to the superclass; month, comments, staff and className are read at every position and
 * must be at least as long.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

public class CustomListMonthly extends ArrayAdapter<String>{

    private ImageView imgReport;
    /** ImageLoader class instance */
    public ImageLoader imageLoader;
    private String[] month;
    private String[] comments;
    private String[] theme;
    private String[] staff;
    private String[] className;
    private String[] entry;
    private String[] idr;
    private Activity context;
    private String[] path;


    /**
     * Stores the arrays by reference, so later changes to them show up the next time a row is
     * built.
     */
    public CustomListMonthly(Activity context, String[] comments, String[] theme, String[] staff, String[] className,
                             String[] entry,String []idr, String[] month, String []path) {
        super(context, R.layout.list_view_monthly, path);
        this.context = context;
        this.comments = comments;
        this.theme = theme;
        this.staff = staff;
        this.className = className;
        this.entry = entry;
        this.idr = idr;
        this.month = month;
        this.path = path;
    }


    /**
     * Each call inflates a new row without reusing the passed-in view, so the month text set for
     * one position never leaks into another.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_monthly, null, true);

        TextView txtComment = listViewItem.findViewById(R.id.textComment);
        TextView txtStaff = listViewItem.findViewById(R.id.textStaff);
        TextView txtMonth = listViewItem.findViewById(R.id.textMonth);
        TextView txtClassName = listViewItem.findViewById(R.id.textClassName);


        // Maps the month number as text to a heading: "3" gives "Progress Report for March". Only
        // the exact strings "1" to "12" match, so "03" or " 3" leaves the month view with the
        // layout's own text, and a null entry throws.
        if(month[position].equals("1")){
            txtMonth.setText("Progress Report for January");
        } else if(month[position].equals("2")){
            txtMonth.setText("Progress Report for February");
        } else if(month[position].equals("3")){
            txtMonth.setText("Progress Report for March");
        } else if(month[position].equals("4")){
            txtMonth.setText("Progress Report for April");
        } else if(month[position].equals("5")){
            txtMonth.setText("Progress Report for May");
        } else if(month[position].equals("6")){
            txtMonth.setText("Progress Report for June");
        } else if(month[position].equals("7")){
            txtMonth.setText("Progress Report for July");
        } else if(month[position].equals("8")){
            txtMonth.setText("Progress Report for August");
        } else if(month[position].equals("9")){
            txtMonth.setText("Progress Report for September");
        } else if(month[position].equals("10")){
            txtMonth.setText("Progress Report for October");
        } else if(month[position].equals("11")){
            txtMonth.setText("Progress Report for November");
        } else if(month[position].equals("12")){
            txtMonth.setText("Progress Report for December");
        }

        txtComment.setText(comments[position]);
        // String concatenation turns a null staff or class entry into the text "null" rather than
        // throwing, giving for example "Teachers : null".
        txtStaff.setText("Teachers : "+staff[position]);
        txtClassName.setText("Class : "+className[position]);



        Typeface regularfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface myfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface boldfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");

        txtMonth.setTypeface(boldfont);
        txtStaff.setTypeface(myfont);
        txtClassName.setTypeface(myfont);
        txtComment.setTypeface(boldfont);

        return listViewItem;
    }
}
