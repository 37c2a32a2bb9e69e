/*
 * Shows one row per letter with its title, reply buttons and a file button. id is given to the
 * adapter to set the row count but is not kept. title, type and file are read at the row position.
 * The type value decides whether the row offers allow and not-allow or a single confirm action,
 * and an empty file entry removes the file button.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomListLetter extends ArrayAdapter<String>{

    private Activity context;
    private String[] title;
    private String[] type;
    private String[] file;

    public CustomListLetter(Activity context, String[] id, String[] title, String[] type, String[] file){
        // id only sets the row count, so title, type and file must each be at least that long.
        super(context,R.layout.list_view_letter, id);

        this.context = context;
        this.title = title;
        this.type = type;
        this.file = file;
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View singleItem;

        LayoutInflater inflater = context.getLayoutInflater();

        singleItem = inflater.inflate(R.layout.list_view_letter, null, true);

        TextView title_letter = singleItem.findViewById(R.id.textTitle);
        Button BTnAllow = singleItem.findViewById(R.id.btnAllow);
        Button BTnNotAllow = singleItem.findViewById(R.id.btnNotAllow);
        Button BTnFiles = singleItem.findViewById(R.id.btnFiles);
        TextView tv1 = singleItem.findViewById(R.id.textNotAllow);
        TextView tv2 = singleItem.findViewById(R.id.textAllow);
        TextView tv3 = singleItem.findViewById(R.id.textDownload);

        title_letter.setText(title[position]);

        // type 2 letters only need a confirmation, not allow / not allow
        if (type[position].equals("2")){
            // The not-allow button and its label are both removed with GONE, leaving the allow
            // button, whose label becomes Confirm. Any type other than "2" keeps both choices.
            BTnNotAllow.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            tv2.setText("Confirm");
            // These new params replace tv2's layout params from the XML: WRAP_CONTENT both ways,
            // with a left margin of 60 pixels and a bottom margin of 50 pixels. They are
            // LinearLayout params, so they take effect as intended only inside a LinearLayout
            // parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(60,0,0,50);
            tv2.setLayoutParams(params);
        }

        // Only an exactly empty file string hides the file button. A null entry throws
        // NullPointerException.
        if (file[position].equals("")){
            BTnFiles.setVisibility(View.GONE);
        }

        Typeface bold = Typeface.createFromAsset(getContext().getAssets(),  "fonts/MyriadPro-Bold.otf");
        Typeface myriad = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Italic.ttf");
        Typeface boldItalic = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Bold Italic.ttf");
        // The title uses bold italic and the three button captions use bold.
        title_letter.setTypeface(boldItalic);
        tv2.setTypeface(bold);
        tv1.setTypeface(bold);
        tv3.setTypeface(bold);

        return singleItem;
    }
}
