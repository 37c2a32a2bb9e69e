/*
 * Fills event list rows from seven parallel string arrays. The superclass holds date as its item
 * list, so the date array sets the row count, and each position reads the same index from the
 * other arrays. getView inflates a new row, writes date, title, staff, class, description and end
 * values into their text views, and styles those views and six label views with regular, bold and
 * italic fonts from assets.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListSecondaryEvent extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] title;
    private String[] staff;
    private String[] kelas;
    private String[] entry;
    private String[] end;
    private String[] desc;

    /**
     * The parameters are all String[] and are matched by position. Each array must be at least as
     * long as date, or getView throws ArrayIndexOutOfBoundsException for the later rows.
     */
    public CustomListSecondaryEvent(Activity context, String[] date, String[] title, String[] staff, String[] kelas, String[] entry, String[] end, String[] desc) {
        // date is both shown in each row and used as the adapter's items, so getCount equals
        // date.length.
        super(context, R.layout.list_view_secondary_event, date);
        this.context = context;
        this.date = date;
        this.title = title;
        this.staff = staff;
        this.kelas = kelas;
        this.entry = entry;
        this.end = end;
        this.desc = desc;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_event, null, true);

        TextView textdate = listViewItem.findViewById(R.id.textDate);
        TextView texttitle = listViewItem.findViewById(R.id.textTitle);
        TextView textstaff = listViewItem.findViewById(R.id.textStaff);
        TextView textkelas = listViewItem.findViewById(R.id.textClass);
        TextView textdesc = listViewItem.findViewById(R.id.textDesc);
        TextView textend = listViewItem.findViewById(R.id.textDateEnd);

        // These label views are looked up only to set their typefaces; their text comes from the
        // layout.
        TextView l1 = listViewItem.findViewById(R.id.textView13);
        TextView l2 = listViewItem.findViewById(R.id.textView15);
        TextView l3 = listViewItem.findViewById(R.id.textView14);
        TextView l4 = listViewItem.findViewById(R.id.textView16);
        TextView l5 = listViewItem.findViewById(R.id.textView20);
        TextView l6 = listViewItem.findViewById(R.id.textEnd);

        // Values are set as they are, with no prefix; the kelas value goes into textClass.
        textdate.setText(date[position]);
        texttitle.setText(title[position]);
        textstaff.setText(staff[position]);
        textkelas.setText(kelas[position]);
        textdesc.setText(desc[position]);
        textend.setText(end[position]);

        // Three fonts are loaded from assets on every call, so each named file must exist under
        // assets/fonts.
        Typeface regular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface italic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Italic.ttf");
        // Title, end date and three labels are bold, the description is italic, and the remaining
        // views are regular.
        textdate.setTypeface(regular);
        texttitle.setTypeface(bold);
        l3.setTypeface(bold);
        l1.setTypeface(bold);
        l6.setTypeface(bold);
        l2.setTypeface(regular);
        l4.setTypeface(regular);
        l5.setTypeface(regular);
        textstaff.setTypeface(regular);
        textkelas.setTypeface(regular);
        textdesc.setTypeface(italic);
        textend.setTypeface(bold);

        return listViewItem;
    }
}
