/*
 * Builds one list row per record from parallel string arrays read at the row's position, with idr
 * fixing the row count. Every other array must be at least as long. The respond value decides
 * whether the noted button is kept and whether the response date is appended. Details, teacher,
 * form count and case time are shown behind fixed label prefixes, while the entry text is shown
 * bare.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

public class CustomListPrimaryWarningPIK extends ArrayAdapter<String> {

    private Activity context;
    private String[] description;
    private String[] staff;
    private String[] entry;
    private String[] idr;
    private String[] datecase;
    private String[] timecase;
    private String[] respond;
    private String[] daterespond;
    private String[] numberform;

    public ImageLoader imageLoader;

    public CustomListPrimaryWarningPIK(Activity context,
                               String[] description,
                               String[] staff,
                               String[] entry,
                               String[] idr,
                               String[] datecase,
                               String[] timecase,
                               String[] respond,
                               String[] daterespond,
                               String[] numberform){
        // idr is passed to the adapter only to set how many rows there are.
        super(context, R.layout.list_view_primary_discipline_warning_pik, idr);
        this.context = context;
        this.description = description;
        this.staff = staff;
        this.entry = entry;
        this.idr = idr;
        this.datecase = datecase;
        this.timecase = timecase;
        this.respond = respond;
        this.daterespond = daterespond;
        this.numberform = numberform;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_primary_discipline_warning_pik, null, true);

        TextView textComment = listViewItem.findViewById(R.id.textComment);
        TextView textStaff = listViewItem.findViewById(R.id.textStaff);
        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textRespond = listViewItem.findViewById(R.id.textRespond);
        TextView textCase = listViewItem.findViewById(R.id.textCase);
        TextView textNumber = listViewItem.findViewById(R.id.textNumber);
        Button btnNoted = listViewItem.findViewById(R.id.btnNoted);

        // Only the exact text "Pending" keeps the noted button. Any other value, including a
        // different case, takes the responded branch. A null entry throws NullPointerException.
        if (respond[position].equals("Pending")){
            textRespond.setText("Respond : "+respond[position]);
        }else {
            btnNoted.setVisibility(View.GONE);
            // For example, respond "Noted" with daterespond X reads "Respond : Noted on X". A null
            // daterespond appears as the text null.
            textRespond.setText("Respond : "+respond[position]+ " on "+daterespond[position]);
        }

        textComment.setText("Details : "+description[position]);
        textDate.setText(entry[position]);
        textStaff.setText("Teachers : "+staff[position]);
        textNumber.setText("Number Of Form : "+numberform[position]);
        // Date and time are separated by one space, so D and T give "Case Time : D T".
        textCase.setText("Case Time : "+datecase[position]+" "+timecase[position]);

        // All three fonts are loaded again for every row. regular is loaded but not applied.
        Typeface regular=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface bold=Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface boldItalic=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");

        // Case, respond, teacher and form-count lines use bold and the details line bold italic.
        // The date view keeps its layout font.
        textCase.setTypeface(bold);
        textRespond.setTypeface(bold);
        textStaff.setTypeface(bold);
        textNumber.setTypeface(bold);
        textComment.setTypeface(boldItalic);

        return listViewItem;
    }
}
