/*
 * Maps nine parallel string arrays onto rows of a discipline record list: details, entry,
 * teachers, talking circle, point, description, and case date and time. The superclass is given
 * idr, so idr.length is the number of rows and each position indexes every array. For each row,
 * getView inflates a new view, sets prefixed text from the arrays and applies typefaces loaded
 * from assets.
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

public class CustomListSecondaryDisciplineSMG extends ArrayAdapter<String> {
    private Activity context;

    private String[] description;
    private String[] staff;
    private String[] entry;
    private String[] idr;
    private String[] talking;
    private String[] point;
    private String[] details;
    private String[] datecase;
    private String[] timecase;

    public ImageLoader imageLoader;

    private ImageView imgReport;

    /**
     * Because all parameters are String[], a swapped argument still compiles, so the order here is
     * the contract. Every array must hold at least idr.length entries, or a later row throws
     * ArrayIndexOutOfBoundsException.
     */
    public CustomListSecondaryDisciplineSMG(Activity context, String[] description, String[] staff, String[] entry, String[] idr, String[] talking, String[] point, String[] details, String[] datecase, String[] timecase) {
        // Only idr is passed up, so the row count ignores the lengths of the other arrays.
        super(context, R.layout.list_view_secondary_discipline_smg, idr);
        this.context = context;

        this.description = description;
        this.staff = staff;
        this.entry = entry;
        this.idr = idr;
        this.talking = talking;
        this.point = point;
        this.details = details;
        this.datecase = datecase;
        this.timecase = timecase;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // With a null parent the attach flag is ignored and the root view is returned. Since a row
        // is inflated on each call, every text view is written again each time.
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_discipline_smg, null, true);

        TextView textComment = listViewItem.findViewById(R.id.textComment);
        TextView textStaff = listViewItem.findViewById(R.id.textStaff);
        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textTalking = listViewItem.findViewById(R.id.textTalking);
        TextView textPoint = listViewItem.findViewById(R.id.textPoint);
        TextView textDescription = listViewItem.findViewById(R.id.textDescription);
        TextView textCase = listViewItem.findViewById(R.id.textCase);

        // Each line is a prefix plus the value; a null value shows as the text null, e.g. "Point :
        // null".
        textComment.setText("Details : " + details[position]);
        textDate.setText(entry[position]);
        textStaff.setText("Teachers : " + staff[position]);
        textTalking.setText("Talking Circle : " + talking[position]);
        textPoint.setText("Point : " + point[position]);
        textDescription.setText("Description : " + description[position]);
        // Date and time are separated by one space: "D" and "T" give "Case Time : D T".
        textCase.setText("Case Time : " + datecase[position] + " " + timecase[position]);

        // Reading the fonts from assets on each call means the font files must ship under
        // assets/fonts.
        Typeface fontface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface boitalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");
        // Labelled lines are bold and details is bold italic, while textDate keeps the layout's
        // typeface.
        textCase.setTypeface(bold);
        textStaff.setTypeface(bold);
        textTalking.setTypeface(bold);
        textPoint.setTypeface(bold);
        textDescription.setTypeface(bold);
        textComment.setTypeface(boitalic);

        return listViewItem;
    }
}
