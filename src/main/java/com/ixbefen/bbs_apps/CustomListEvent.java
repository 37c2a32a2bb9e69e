/*
 * Shows each event as a card of date, title, staff, class, entry and description, read from
 * parallel arrays at the row position. date backs the adapter, so its length sets the row count
 * and the other five arrays must be at least as long. getView inflates a fresh row, fills the six
 * value views, then applies Myriad Pro typefaces loaded from assets.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListEvent extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] title;
    private String[] staff;
    private String[] kelas;
    private String[] entry;
    private String[] desc;

    public CustomListEvent(Activity context, String[] date, String[] title, String[] staff, String[] kelas, String[] entry, String[] desc){
        // Passing date as the backing array means getItem returns the event's date string.
        super(context,R.layout.list_view_event, date);

        this.context = context;
        this.date = date;
        this.title = title;
        this.staff = staff;
        this.kelas = kelas;
        this.entry = entry;
        this.desc = desc;
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View singleItem;

        LayoutInflater inflater = context.getLayoutInflater();

        singleItem = inflater.inflate(R.layout.list_view_event, null, true);

        TextView textDate = singleItem.findViewById(R.id.textDate);
        TextView textTitle = singleItem.findViewById(R.id.textTitle);
        TextView textStaff = singleItem.findViewById(R.id.textStaff);
        TextView textClass = singleItem.findViewById(R.id.textClass);
        TextView textEntry = singleItem.findViewById(R.id.textEntry);
        TextView textDesc = singleItem.findViewById(R.id.textDesc);
        // These six views get no text here, only a typeface, so their text comes from the layout.
        TextView first = singleItem.findViewById(R.id.textView13);
        TextView second = singleItem.findViewById(R.id.textView15);
        TextView third = singleItem.findViewById(R.id.textView14);
        TextView fourth = singleItem.findViewById(R.id.textView16);
        TextView fifth = singleItem.findViewById(R.id.textView18);
        TextView sixth = singleItem.findViewById(R.id.textView19);

        textDate.setText(date[position]);
        textTitle.setText(title[position]);
        textStaff.setText(staff[position]);
        textClass.setText(kelas[position]);
        textEntry.setText(entry[position]);
        textDesc.setText(desc[position]);

        // All three typefaces are reloaded from assets each time a row is built. The file names
        // must exist under assets/fonts, or createFromAsset throws.
        Typeface myriad = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(),  "fonts/MyriadPro-Bold.otf");
        Typeface italic = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Italic.ttf");
        textDate.setTypeface(myriad);
        // The title and the first, third and fifth fixed views are bold. The date, staff, class,
        // entry and the other fixed views are regular. The description is italic.
        textTitle.setTypeface(bold);
        first.setTypeface(bold);
        third.setTypeface(bold);
        fifth.setTypeface(bold);
        second.setTypeface(myriad);
        fourth.setTypeface(myriad);
        sixth.setTypeface(myriad);
        textStaff.setTypeface(myriad);
        textClass.setTypeface(myriad);
        textEntry.setTypeface(myriad);
        textDesc.setTypeface(italic);

        return singleItem;
    }
}
