/*
 * Shows archived items with their answer status. id is the backing list that sets the row count
 * but is not kept, while getView reads title, type, file, answer and dateanswer by position. Each
 * row hides its files button when there is no file and colours its answer line by outcome.
 */
package com.ixbefen.bbs_apps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

public class CustomListSecondaryArchieved extends ArrayAdapter<String> {

    private Activity context;
    private String[] title;
    private String[] type;
    private String[] file;
    private String[] answer;
    private String[] dateanswer;

    public CustomListSecondaryArchieved(Activity context, String[] id, String[] title, String[] type, String[] file, String[] answer, String[] dateanswer) {
        super(context, R.layout.list_view_secondary_archieved, id);
        this.context = context;
        this.title = title;
        this.type = type;
        this.file = file;
        this.answer = answer;
        this.dateanswer = dateanswer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.list_view_secondary_archieved, null, true);

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textAnswer = view.findViewById(R.id.textAnswer);

        Button btnFiles = view.findViewById(R.id.btnFiles);

        textTitle.setText(title[position]);

        // An empty file string hides the button, and a null one throws NullPointerException.
        if(file[position].equals("")){
            btnFiles.setVisibility(View.GONE);
        }

        // Answer "2" overrides type and always reads "Not Allowed" in its own colour. Any other
        // answer reads "Allowed" for type "1" and "Confirmed" otherwise, both in a second colour.
        // For example, answer "1" with type "3" shows dateanswer followed by ": Confirmed".
        if(answer[position].equals("2") ) {
            textAnswer.setText(dateanswer[position] + ": Not Allowed");
            textAnswer.setTextColor(Color.parseColor("#ff3300"));
        }
        else {

            if(type[position].equals("1")){

                textAnswer.setText(dateanswer[position] + ": Allowed");

            }else{

                textAnswer.setText(dateanswer[position] + ": Confirmed");
            }

            textAnswer.setTextColor(Color.parseColor("#004d00"));
        }




        // Four faces are loaded from assets per row; the bold italic goes to the title and the
        // regular to the answer line.
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typefaceItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Italic.ttf");
        Typeface typefaceBoldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");
        Typeface typefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");

        textTitle.setTypeface(typefaceBoldItalic);
        textAnswer.setTypeface(typefaceRegular);

        return view;
    }
}
