/*
 * Turns nine parallel string arrays into rows of a discipline record list, with the same fields as
 * the other discipline adapters: details, entry, teachers, talking circle, point, description and
 * case date and time. The superclass holds idr as its items, so the row count follows idr and each
 * position indexes all arrays in step. getView inflates a new row for each call, writes a labelled
 * value into each text view and styles it with fonts loaded from assets.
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

public class CustomListSecondaryDisciplineKJ extends ArrayAdapter<String> {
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
     * Arguments are matched by position only, since all of them are String[]. Each array needs at
     * least idr.length entries; a shorter array makes getView throw ArrayIndexOutOfBoundsException
     * once a row past its end is drawn.
     */
    public CustomListSecondaryDisciplineKJ(Activity context, String[] description, String[] staff, String[] entry, String[] idr, String[] talking, String[] point, String[] details, String[] datecase, String[] timecase) {
        // Only idr is handed to the superclass, so the row count equals idr.length whatever the
        // lengths of the other arrays.
        super(context, R.layout.list_view_secondary_discipline_kj, idr);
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
        // A null parent means the attach flag is ignored and the inflated root is returned as the
        // row. Because a fresh row is built each time, every field is set again on each call.
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_discipline_bdg, null, true);

        TextView textComment = listViewItem.findViewById(R.id.textComment);
        TextView textStaff = listViewItem.findViewById(R.id.textStaff);
        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textTalking = listViewItem.findViewById(R.id.textTalking);
        TextView textPoint = listViewItem.findViewById(R.id.textPoint);
        TextView textDescription = listViewItem.findViewById(R.id.textDescription);
        TextView textCase = listViewItem.findViewById(R.id.textCase);

        // String concatenation turns a null element into the text null, e.g. "Teachers : null",
        // rather than throwing.
        textComment.setText("Details : " + details[position]);
        textDate.setText(entry[position]);
        textStaff.setText("Teachers : " + staff[position]);
        textTalking.setText("Talking Circle : " + talking[position]);
        textPoint.setText("Point : " + point[position]);
        textDescription.setText("Description : " + description[position]);
        // datecase and timecase are joined with a single space: "D" and "T" give "Case Time : D
        // T".
        textCase.setText("Case Time : " + datecase[position] + " " + timecase[position]);

        // The typefaces are created from assets on each call; a missing font file shows up here
        // while a row is being drawn.
        Typeface fontface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface boitalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");
        // Five labelled lines are bold, details is bold italic and textDate keeps the layout's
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
