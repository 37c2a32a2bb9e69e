/*
 * Renders one homework entry per row: set date, title, staff, class, due date and description,
 * each taken from its own array at the row index. Because date1 is what ArrayAdapter receives, its
 * length fixes the row count, and each array read in getView must be at least that long. getView
 * inflates a new row, fills the six value views, and styles them and the layout's fixed labels
 * with regular, bold and italic faces loaded from assets.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListPrimaryHomework extends ArrayAdapter<String> {
    private String[] date;
    private String[] title;
    private String[] staff;
    private String[] kelas;
    private String[] entry;
    private String[] end;
    private String[] desc;

    private Activity context;

    public CustomListPrimaryHomework(Activity context, String[] date1, String[] title1, String[] staff1, String[] kelas1, String[] entry1, String[] end1, String[] desc1) {

        // Only date1 determines how many rows are shown.
        super(context, R.layout.list_view_primary_homework, date1);
        this.context = context;
        this.date = date1;
        this.title = title1;
        this.staff = staff1;
        this.kelas = kelas1;
        this.entry = entry1;
        this.end = end1;
        this.desc = desc1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row; the recycled view argument plays no part.
        View listViewItem = inflater.inflate(R.layout.list_view_primary_homework, null, true);
        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textTitle = listViewItem.findViewById(R.id.textTitle);
        TextView textStaff = listViewItem.findViewById(R.id.textStaff);
        TextView textClass = listViewItem.findViewById(R.id.textClass);
        TextView textDateEnd = listViewItem.findViewById(R.id.textDateEnd);
        TextView textDesc= listViewItem.findViewById(R.id.textDesc);

        // Looked up only to set their typeface; their label text comes from the layout.
        TextView textStarting= listViewItem.findViewById(R.id.textView13);
        TextView textView15= listViewItem.findViewById(R.id.textView15);
        TextView textEnding= listViewItem.findViewById(R.id.textView14);
        TextView textView16= listViewItem.findViewById(R.id.textView16);

        TextView textClass1= listViewItem.findViewById(R.id.textView20);
        TextView textEnding1= listViewItem.findViewById(R.id.textEnd);

        // Values are copied unformatted; a shorter array makes these lookups throw for the later
        // rows.
        textDate.setText(date[position]);
        textTitle.setText(title[position]);
        textStaff.setText(staff[position]);
        textClass.setText(kelas[position]);
        textDateEnd.setText(end[position]);
        textDesc.setText(desc[position]);

        // The three faces are loaded from assets on every call. Italic goes only to the
        // description, bold to the title, due date and heading labels, and regular to the rest.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Italic.ttf");

        textDate.setTypeface(typeface);
        textTitle.setTypeface(bold);
        textStarting.setTypeface(bold);
        textEnding.setTypeface(bold);
        textEnding1.setTypeface(bold);
        textView15.setTypeface(typeface);
        textView16.setTypeface(typeface);
        textClass1.setTypeface(typeface);

        textStaff.setTypeface(typeface);
        textClass.setTypeface(typeface);
        textDesc.setTypeface(typeface2);
        textDateEnd.setTypeface(bold);

        return listViewItem;
    }
}
