/*
 * Adapter that shows one row per entry with a title, an answer line built from a date and a
 * status, and a files button hidden when no file is given. The ss array is handed to ArrayAdapter
 * only to set the row count. The title, type, file, answer and dateanswer arrays are read at the
 * same index, so they must be at least as long.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

public class CustomListArchieved extends ArrayAdapter<String>{
    private Activity context;
    private String[] file, title, type, answer, dateanswer;

    public CustomListArchieved(Activity context, String[] ss, String[] title, String[] type,
                      String[] file, String[] answer, String[] dateanswer){
        // ss is not stored, so only its length matters and its contents never reach the row.
        super(context, R.layout.list_view_archieved,ss);
        this.context = context;
        this.type = type;
        this.title = title;
        this.file = file;
        this.answer = answer;
        this.dateanswer = dateanswer;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_archieved, null, true);

        TextView textTitle = listViewItem.findViewById(R.id.textTitle);
        TextView textAnswer = listViewItem.findViewById(R.id.textAnswer);
        Button btnFiles = listViewItem.findViewById(R.id.btnFiles);

        textTitle.setText(this.title[position]);

        // An empty string hides the button, while a null file entry throws. Because each row is
        // freshly inflated, a hidden button does not leak into other rows.
        if (file[position].equals("")) {
            btnFiles.setVisibility(View.GONE);
        }

        // An answer of "2" overrides type. Any other answer counts as granted, and type "1" picks
        // Allowed over Confirmed; e.g. answer "1" with type "2" gives the date followed by ":
        // Confirmed" in green.
        if(this.answer[position].equals("2")) {
            textAnswer.setText(this.dateanswer[position]+": Not Allowed");
            textAnswer.setTextColor(Color.parseColor("#ff3300"));
        } else {
            if (this.type[position].equals("1")) {
                textAnswer.setText(this.dateanswer[position]+": Allowed");
            } else {
                textAnswer.setText(this.dateanswer[position]+": Confirmed");
            }
            textAnswer.setTextColor(Color.parseColor("#004d00"));
        }

        Typeface myFonts = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface myFontsBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface myFontsItalic = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");
        Typeface myFontsBIT = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");

        textTitle.setTypeface(myFontsBIT);
        textAnswer.setTypeface(myFonts);
        return listViewItem;
    }
}
