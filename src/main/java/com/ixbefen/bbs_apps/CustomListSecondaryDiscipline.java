/*
 * Shows discipline notes. idr backs the adapter and sets the row count, while getView reads
 * description, entry and staff at the same position, so each must be at least as long as idr. Each
 * call inflates a fresh row, fills the comment, date and teacher lines, and applies fonts loaded
 * from assets.
 */
package com.ixbefen.bbs_apps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

public class CustomListSecondaryDiscipline extends ArrayAdapter<String> {

    public ImageLoader imageLoader;

    private Activity context;
    private String[] description;
    private String[] staff;
    private String[] entry;
    private String[] idr;

    private ImageView imgReport;

    public CustomListSecondaryDiscipline(Activity context, String[] description, String[] staff, String[] entry, String[] idr) {
        super(context, R.layout.list_view_secondary_discipline, idr);
        this.context = context;
        this.description = description;
        this.staff = staff;
        this.entry = entry;
        this.idr = idr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.list_view_secondary_discipline, null, true);

        TextView textComment = view.findViewById(R.id.textComment);
        TextView textStaff = view.findViewById(R.id.textStaff);
        TextView textDate = view.findViewById(R.id.textDate);

        System.out.print("AAAAAAA");

        // Description and entry are shown exactly as stored, while staff gets a "Teachers : "
        // prefix. A null staff element therefore shows as "Teachers : null".
        textComment.setText(description[position]);
        textDate.setText(entry[position]);
        textStaff.setText("Teachers : " + staff[position]);

        // The typefaces are created anew on every call. Only the bold and bold italic faces are
        // applied, to the teacher and comment lines.
        Typeface typefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typefaceBoldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");

        textStaff.setTypeface(typefaceBold);
        textComment.setTypeface(typefaceBoldItalic);
        return view;
    }
}
