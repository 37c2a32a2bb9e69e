/*
 * Renders one discipline note per row, showing its description, entry date and staff name from
 * parallel arrays indexed by row. The constructor passes idr1 to ArrayAdapter, so its length sets
 * the row count, and des, ent and sta must be at least that long. The values in idr1 are never
 * displayed.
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

public class CustomListPrimaryDiscipline extends ArrayAdapter<String> {
    private ImageView imgReport;
    public ImageLoader imageLoader;
    private String[] description;
    private String[] staff;
    private String[] entry;

    private String[] idr;

    private Activity context;

    public CustomListPrimaryDiscipline(Activity context, String[] des, String[] sta, String[] ent, String[] idr1) {

        // The row count comes from idr1, not from the description array.
        super(context, R.layout.list_view_primary_discipline, idr1);

        this.context = context;
        this.description = des;
        this.staff = sta;
        this.entry = ent;

        this.idr = idr1;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call; the recycled view argument is not reused.
        View listViewItem = inflater.inflate(R.layout.list_view_primary_discipline, null, true);


        final TextView textComment = listViewItem.findViewById(R.id.textComment);
        final TextView textStaff = listViewItem.findViewById(R.id.textStaff);
      final TextView textDate = listViewItem.findViewById(R.id.textDate);

        System.out.print( "AAAAAAA");
        textComment.setText(description[position]);

        textDate.setText(entry[position]);
        // The staff value is shown after a fixed Teachers : prefix.
        textStaff.setText("Teachers : " + staff[position]);


        // Fonts are read from assets on every call. The bold face styles the staff line and the
        // bold italic face styles the comment.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");

        textStaff.setTypeface(typeface1);
        textComment.setTypeface(typeface2);


        return listViewItem;
    }
}
