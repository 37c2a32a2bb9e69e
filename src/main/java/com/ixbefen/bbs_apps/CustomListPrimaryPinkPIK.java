/*
 * Builds one list row per discipline record, combining parallel string arrays read at the row's
 * position. The idr array sets the row count, so every other array must be at least as long. The
 * respond value decides whether the noted button stays and whether a response date is appended.
 * The other fields are shown behind fixed label prefixes. Case, respond, teacher and form-count
 * lines are bold, while offence, commited and details lines are bold italic.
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

public class CustomListPrimaryPinkPIK extends ArrayAdapter<String> {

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
    private String[] offence;
    private String[] commited;

    public ImageLoader imageLoader;

    public CustomListPrimaryPinkPIK(Activity context,
                                     String[] description,
                                     String[] staff,
                                     String[] entry,
                                     String[] idr,
                                     String[] datecase,
                                     String[] timecase,
                                     String[] respond,
                                     String[] daterespond,
                                     String[] numberform,
                                     String[] offence,
                                     String[] commited){
        // idr is handed to the adapter only for its length; its values are never shown in the row.
        super(context, R.layout.list_view_primary_discipline_pink_pik, idr);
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
        this.offence = offence;
        this.commited = commited;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_primary_discipline_pink_pik, null, true);

        TextView textComment = listViewItem.findViewById(R.id.textComment);
        TextView textStaff = listViewItem.findViewById(R.id.textStaff);
        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textRespond = listViewItem.findViewById(R.id.textRespond);
        TextView textCase = listViewItem.findViewById(R.id.textCase);
        TextView textOffence = listViewItem.findViewById(R.id.textOffence);
        TextView textCommited = listViewItem.findViewById(R.id.textCommited);
        TextView textNumber = listViewItem.findViewById(R.id.textNumber);
        Button btnNoted = listViewItem.findViewById(R.id.btnNoted);

        // The match is exact and case-sensitive. "Pending" keeps the noted button and shows just
        // the status. Any other value, for example "Done" with a daterespond of X, hides the
        // button and reads "Respond : Done on X". A null respond entry throws
        // NullPointerException.
        if (respond[position].equals("Pending")){
            textRespond.setText("Respond : "+respond[position]);
        }else {
            // The button is removed only in this branch, so it appears on pending rows alone.
            btnNoted.setVisibility(View.GONE);
            // A null daterespond entry is not an error here: string concatenation shows it as the
            // text null.
            textRespond.setText("Respond : "+respond[position]+ " on "+daterespond[position]);
        }

        textOffence.setText("Offence Description : "+offence[position]);
        textCommited.setText("Offence Commited : "+commited[position]);
        textComment.setText("Details : "+description[position]);
        // The entry text is shown as is, without a label prefix, unlike the other fields.
        textDate.setText(entry[position]);
        textStaff.setText("Teachers : "+staff[position]);
        textNumber.setText("Number Of Form : "+numberform[position]);
        // Date and time are joined by one space, so datecase D and timecase T give "Case Time : D
        // T".
        textCase.setText("Case Time : "+datecase[position]+" "+timecase[position]);

        // All three fonts are loaded again for every row. regular is loaded but not applied.
        Typeface regular=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface bold=Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface boldItalic=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");

        textCase.setTypeface(bold);
        textRespond.setTypeface(bold);
        textStaff.setTypeface(bold);
        textNumber.setTypeface(bold);
        textOffence.setTypeface(boldItalic);
        textComment.setTypeface(boldItalic);
        textCommited.setTypeface(boldItalic);

        return listViewItem;
    }
}
