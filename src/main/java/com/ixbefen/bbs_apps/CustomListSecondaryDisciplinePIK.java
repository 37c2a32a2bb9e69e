/*
 * Fills discipline list rows from eleven parallel string arrays. This version adds subject,
 * respond and daterespond, and it has no separate details array. idr is the superclass's item list
 * and sets the row count; each position reads the same index from every array. getView inflates a
 * new row, decides from respond whether the two action buttons stay visible, fills the labelled
 * text views and applies bold or bold-italic fonts from assets.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

public class CustomListSecondaryDisciplinePIK extends ArrayAdapter<String> {
    private Activity context;

    private String[] description;
    private String[] staff;
    private String[] entry;
    private String[] idr;
    private String[] talking;
    private String[] point;
    private String[] subject;
    private String[] datecase;
    private String[] timecase;
    private String[] respond;
    private String[] daterespond;

    public ImageLoader imageLoader;

    private ImageView imgReport;

    /**
     * The eleven String[] parameters are matched only by position, so callers must keep this
     * order. Each array must have at least idr.length entries, or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    public CustomListSecondaryDisciplinePIK(Activity context, String[] description, String[] staff, String[] entry, String[] idr, String[] talking, String[] point, String[] subject, String[] datecase, String[] timecase, String[] respond, String[] daterespond) {
        // Only idr sets getCount; the other arrays are read by index in getView.
        super(context, R.layout.list_view_secondary_discipline_pik, idr);
        this.context = context;

        this.description = description;
        this.staff = staff;
        this.entry = entry;
        this.idr = idr;
        this.talking = talking;
        this.point = point;
        this.subject = subject;
        this.datecase = datecase;
        this.timecase = timecase;
        this.respond = respond;
        this.daterespond = daterespond;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on each call, so buttons hidden for one record are not hidden
        // for the next row drawn. This is why the Pending branch never has to make them visible
        // again.
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_discipline_pik, null, true);

        TextView textComment = listViewItem.findViewById(R.id.textComment);
        TextView textStaff = listViewItem.findViewById(R.id.textStaff);
        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textTalking = listViewItem.findViewById(R.id.textTalking);
        TextView textPoint = listViewItem.findViewById(R.id.textPoint);
        TextView textSubject = listViewItem.findViewById(R.id.textSubject);
        TextView textRespond = listViewItem.findViewById(R.id.textRespond);
        TextView textCase = listViewItem.findViewById(R.id.textCase);

        // Only the visibility of these buttons is set in this adapter.
        Button btnnoted = listViewItem.findViewById(R.id.btnNoted);
        Button btncall = listViewItem.findViewById(R.id.btnCall);

        // The match is exact and case-sensitive: only "Pending" keeps both buttons and shows the
        // respond value alone. A null respond element throws NullPointerException, because equals
        // is called on it.
        if (respond[position].equals("Pending")) {
            textRespond.setText("Respond : " + respond[position]);
        } else {
            // For any other value both buttons are removed from the layout and the date is added:
            // respond "Noted" with daterespond "X" reads "Respond : Noted on X".
            btnnoted.setVisibility(View.GONE);
            btncall.setVisibility(View.GONE);
            textRespond.setText("Respond : " + respond[position] + " on " + daterespond[position]);
        }

        // The details line shows the description array in this adapter.
        textComment.setText("Details : " + description[position]);
        textDate.setText(entry[position]);
        textStaff.setText("Teachers : " + staff[position]);
        textTalking.setText("Talking Circle : " + talking[position]);
        textPoint.setText("Point : " + point[position]);
        textSubject.setText("Subject : " + subject[position]);
        // datecase "D" and timecase "T" give "Case Time : D T"; a null element prints as the text
        // null.
        textCase.setText("Case Time : " + datecase[position] + " " + timecase[position]);

        // The fonts are loaded from assets on every call and must exist under assets/fonts.
        Typeface fontface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface boitalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");
        // textRespond and textSubject are bold along with the other labelled lines, details is
        // bold italic and textDate keeps the layout's font.
        textCase.setTypeface(bold);
        textRespond.setTypeface(bold);
        textStaff.setTypeface(bold);
        textTalking.setTypeface(bold);
        textPoint.setTypeface(bold);
        textSubject.setTypeface(bold);
        textComment.setTypeface(boitalic);

        return  listViewItem;
    }
}
