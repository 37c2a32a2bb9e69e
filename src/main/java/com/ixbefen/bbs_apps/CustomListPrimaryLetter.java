/*
 * Builds one list row per letter: a title, allow and not-allow controls, and a files button. The
 * id array sets the row count, while title, type and file are read at the same position, so each
 * must be at least as long as id. Rows whose type is "2" become a single confirm action with the
 * not-allow pair removed. Rows with an empty file entry lose the files button. The three caption
 * views get the bold font.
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

public class CustomListPrimaryLetter extends ArrayAdapter<String> {

    private Activity context;
    private String[] title;
    private String[] type;
    private String[] file;

    public CustomListPrimaryLetter(Activity context, String[]id,
                                   String[] title,
                                   String[] type,
                                   String[] file){
        // The adapter uses only id's length; getView never reads its values.
        super(context, R.layout.list_view_primary_letter, id);
        this.context = context;
        this.title = title;
        this.type = type;
        this.file = file;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_primary_letter, null, true);

        TextView textTitle = listViewItem.findViewById(R.id.textTitle);
        Button btnAllow = listViewItem.findViewById(R.id.btnAllow);
        Button btnNotAllow = listViewItem.findViewById(R.id.btnNotAllow);
        Button btnFiles = listViewItem.findViewById(R.id.btnFiles);
        TextView textNotAllow = listViewItem.findViewById(R.id.textNotAllow);
        TextView textAllow = listViewItem.findViewById(R.id.textAllow);
        TextView textDownload = listViewItem.findViewById(R.id.textDownload);

        textTitle.setText(title[position]);

        // Type "2" turns the row into a confirm-only row. Any other type keeps both choices and
        // the layout's own caption text. A null type throws NullPointerException.
        if (type[position].equals("2")){
            btnNotAllow.setVisibility(View.GONE);
            textNotAllow.setVisibility(View.GONE);
            textAllow.setText("Confirm");
            // These new params set wrap-content width and height, replacing whatever size and
            // margins textAllow had from the layout file.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, not dp: 60 on the left and 50 below, so the visible gap
            // changes with screen density.
            params.setMargins(60, 0, 0, 50);
            textAllow.setLayoutParams(params);
        }

        // Only an empty string hides the button. A null entry throws NullPointerException.
        if (file[position].equals("")){
            btnFiles.setVisibility(View.GONE);
        }

        // The fonts are loaded again for every row drawn. Only bold is applied to a view.
        Typeface bold=Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface italic=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");
        Typeface boldItalic=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");
        textAllow.setTypeface(bold);
        textNotAllow.setTypeface(bold);
        textDownload.setTypeface(bold);

        return listViewItem;
    }
}
