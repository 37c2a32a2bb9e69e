/*
 * Adapter for archived items, each row showing a title, an answer line of date plus outcome, and a
 * files button hidden when the item has no file. The row count comes from ss; title, type, file,
 * answer and dateanswer are read at each position and must be at least as long.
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

public class CustomListPrimaryArchieved extends ArrayAdapter<String> {

    private String[] title;
    private String[] type;
    private String[] answer;
    private String[] dateanswer;
    private String[] file;
    private Activity context;

    public CustomListPrimaryArchieved(Activity context, String[] ss, String[] title, String[] type, String[] file, String[] answer, String[] dateanswer) {
        super(context, R.layout.list_view_primary_archieved, ss);
        this.context = context;
        this.title = title;
        this.type = type;
        this.answer = answer;
        this.file = file;
        this.dateanswer = dateanswer;
    }


    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_primary_archieved, null, true);

        TextView txtTitle = listViewItem.findViewById(R.id.textTitle);
        TextView txtAnswer = listViewItem.findViewById(R.id.textAnswer);
        // The button is only shown or hidden here; no click handler is attached in this adapter.
        Button btn = listViewItem.findViewById(R.id.btnFiles);


        txtTitle.setText(title[position]);

        // Only the exact empty string hides the button; any other text, even whitespace, leaves it
        // visible, and a null entry throws.
        if(file[position].equals("")){
            btn.setVisibility(View.GONE);
        }

        // Answer "2" wins over type and gives "<dateanswer>: Not Allowed" in the first colour.
        // Otherwise type "1" yields Allowed and any other type yields Confirmed, both in the
        // second colour.
        if(answer[position].equals("2")){
            txtAnswer.setText(dateanswer[position]+": "+"Not Allowed");
            txtAnswer.setTextColor(Color.parseColor("#ff3300"));
        }else {
            if (type[position].equals("1")) {
                txtAnswer.setText(dateanswer[position] + ": " + "Allowed");
            } else {
                txtAnswer.setText(dateanswer[position] + ": " + "Confirmed");
            }
            txtAnswer.setTextColor(Color.parseColor("#004d00"));
        }



        Typeface regularfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface myfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface italicfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");
        Typeface boldfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");

        txtTitle.setTypeface(boldfont);
        txtAnswer.setTypeface(regularfont);

        return  listViewItem;

    }
}
