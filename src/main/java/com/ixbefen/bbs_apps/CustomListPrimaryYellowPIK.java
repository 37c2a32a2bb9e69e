/*
 * Builds one list row per form entry from parallel string arrays matched by index. The adapter's
 * item count comes from idr, and getView reads every other array at the same position, so each
 * must be at least as long as idr or ArrayIndexOutOfBoundsException is thrown. Each call inflates
 * a fresh row, fills the labelled text lines, shows or hides the acknowledge button by response
 * status, and applies fonts loaded from the app's assets.
 */
package com.ixbefen.bbs_apps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

public class CustomListPrimaryYellowPIK extends ArrayAdapter<String> {

    public ImageLoader imageLoader;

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
    private String[] act;
    private String[] reason;

    /**
     * Arguments are stored by name, and reason comes before act in this list. A caller that swaps
     * them shows each text under the other's label.
     */
    public CustomListPrimaryYellowPIK(Activity context, String[] description, String[] staff,
                                      String[] entry, String[] idr, String[] datecase, String[] timecase,
                                      String[] respond, String[] daterespond, String[] numberform, String[] reason, String[] act) {
        // Passing idr as the backing list makes the item count equal to idr.length. The other
        // arrays only supply text for each position.
        super(context, R.layout.list_view_primary_discipline_yellow_pik, idr);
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
        this.act = act;
        this.reason = reason;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.list_view_primary_discipline_yellow_pik, null, true);

        TextView textComment = view.findViewById(R.id.textComment);
        TextView textStaff = view.findViewById(R.id.textStaff);
        TextView textDate = view.findViewById(R.id.textDate);
        TextView textRespond = view.findViewById(R.id.textRespond);
        TextView textCase = view.findViewById(R.id.textCase);
        TextView textNumber = view.findViewById(R.id.textNumber);
        TextView textAct  = view.findViewById(R.id.textAct);
        TextView textReason = view.findViewById(R.id.textReason);

        Button btnNoted = view.findViewById(R.id.btnNoted);

        // Only the exact text "Pending" keeps the button visible. Any other value, including a
        // different letter case, counts as responded, and a null entry throws
        // NullPointerException.
        if (respond[position].equals("Pending")) {

            textRespond.setText("Respond : " + respond[position]);

        } else {
            // already responded: hide the acknowledge button
            btnNoted.setVisibility(View.GONE);
            // daterespond is read only in this branch, so the response date appears only on rows
            // that are no longer pending.
            textRespond.setText("Respond : " + respond[position] + " on " + daterespond[position]);
        }

        textComment.setText("Details : " + description[position]);
        textDate.setText(entry[position]);
        textStaff.setText("Teachers : " + staff[position]);
        textNumber.setText("Number Of Form : " + numberform[position]);
        textCase.setText("Case Time : " + datecase[position] + " " + timecase[position]);
        textAct.setText("Discipline Action/s Recommendation : " + act[position]);
        textReason.setText("Reason of Issuance of Yellow Form : " + reason[position]);

        // The font files are read from assets again for every row, and createFromAsset throws if a
        // named file is missing.
        Typeface typefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typefaceBoldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");

        textCase.setTypeface(typefaceBold);
        textAct.setTypeface(typefaceBold);
        textReason.setTypeface(typefaceBold);
        textRespond.setTypeface(typefaceBold);
        textStaff.setTypeface(typefaceBold);
        textNumber.setTypeface(typefaceBold);
        textComment.setTypeface(typefaceBoldItalic);

        return view;
    }
}
