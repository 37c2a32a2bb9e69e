/*
 * Builds one row per letter: a bold-italic title, allow and not-allow controls with labels, and a
 * file button. Type "2" turns the row into a single confirm action: it removes the not-allow
 * button and label, relabels the allow text and gives that text new margins. An empty file entry
 * removes the file button. Row count comes from ss, and title, type and file are read at the same
 * position.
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

public class CustomListSecondaryLetter extends ArrayAdapter<String> {

    private Activity context;
    private String[] title;
    private String[] type;
    private String[] file;

    public CustomListSecondaryLetter(Activity context, String[] ss,
                                     String[] title, String[] type, String[] file) {
        // ss decides the row count only; its values are not shown in the row.
        super(context, R.layout.list_view_secondary_letter, ss);
        this.context = context;
        this.title = title;
        this.type = type;
        this.file = file;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_letter, null, true);

        TextView textViewTitle = listViewItem.findViewById(R.id.textTitle);
        Button btnAllow = listViewItem.findViewById(R.id.btnAllow);
        Button btnNotAllow = listViewItem.findViewById(R.id.btnNotAllow);
        Button btnFiles = listViewItem.findViewById(R.id.btnFiles);
        TextView textViewNotAllow = listViewItem.findViewById(R.id.textNotAllow);
        TextView textViewAllow = listViewItem.findViewById(R.id.textAllow);
        TextView textViewDownload = listViewItem.findViewById(R.id.textDownload);

        textViewTitle.setText(title[position]);
        // Example: type "1" with file "a.pdf" keeps all three buttons; type "2" with file ""
        // leaves only the allow button, whose label reads "Confirm".
        if (type[position].equals("2") ) {
            btnNotAllow.setVisibility(View.GONE);
            textViewNotAllow.setVisibility(View.GONE);
            textViewAllow.setText("Confirm");

        }
        if (file[position].equals("")) {
            btnFiles.setVisibility(View.GONE);

        }
        // These params replace the allow label's own layout params only for type "2". They use
        // wrap-content size and margins of 60 left and 50 bottom, which setMargins takes in
        // pixels. Other types keep the params from the layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(type[position].equals("2")){
            params.setMargins(60, 0, 0, 50);
            textViewAllow.setLayoutParams(params);
        }

        // Typefaces are read from assets on every call; the three labels use the bold face.
        Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface italicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Italic.ttf");
        Typeface boldItalicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");

        textViewTitle.setTypeface(boldItalicTypeface);
        textViewAllow.setTypeface(boldTypeface);
        textViewNotAllow.setTypeface(boldTypeface);
        textViewDownload.setTypeface(boldTypeface);



        return listViewItem;
    }
}
