/*
 * Builds one list row per schedule entry with subject, time range and date. The row whose date
 * text matches today's date is highlighted. The classroom array sets the row count, while subject,
 * start, end and date are read at the same position and must be at least as long. Today's date is
 * formatted afresh for each row and compared as plain text with that row's date. A highlight
 * therefore depends on the stored date text following exactly the same pattern.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CustomListPrimarySchedule extends ArrayAdapter<String> {

    private Activity context;
    private ImageView imgReport;
    private String[] subject;
    private String[] classroom;
    private String[] path;
    private String[] idr;
    private String[] date;
    private String[] start;
    private String[] end;

    public ImageLoader imageLoader;

    public CustomListPrimarySchedule(Activity context,
                                     String[]subject,
                                     String[]path,
                                     String[]idr,
                                     String[] classroom,
                                     String[] date,
                                     String[] start,
                                     String[] end){
        // classroom supplies only the row count; its values are not shown in the row.
        super(context, R.layout.list_view_primary_schedule, classroom);
        this.context = context;
        this.subject = subject;
        this.path = path;
        this.idr = idr;
        this.date = date;
        this.start = start;
        this.end = end;
        this.classroom = classroom;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_primary_schedule, null, true);

        TextView textStart = listViewItem.findViewById(R.id.textStart);
        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textSubject = listViewItem.findViewById(R.id.textSubject);

        textSubject.setText(subject[position]);
        // Start and end are joined with a spaced dash, so S and E give "S - E".
        textStart.setText(start[position]+" - "+end[position]);
        textDate.setText(date[position]);

        // Day and month names are English whatever the device language, and the day of month has
        // no leading zero. Date strings in another language never match.
        DateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.ENGLISH);
        // The current time is taken per row, so rows drawn around midnight can be compared against
        // different days.
        Date dt = new Date();
        Log.d("NOW : ",dateFormat.format(dt));
        Log.d("DATE : ",date[position]);
        // Highlight the entry scheduled for today
        if(Objects.equals(dateFormat.format(dt), date[position])){
            // Colours are set only on a match. Each row is freshly inflated, so rows that do not
            // match keep the layout's defaults.
            listViewItem.setBackgroundColor(Color.parseColor("#66d9ff"));
            textSubject.setTextColor(Color.parseColor("#006080"));
            textDate.setTextColor(Color.parseColor("#ffffff"));
            textStart.setTextColor(Color.parseColor("#006080"));
        }

        Typeface regular=Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface bold=Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");

        // Subject and time use the regular font; the date uses bold.
        textSubject.setTypeface(regular);

        textDate.setTypeface(bold);

        textStart.setTypeface(regular);

        return listViewItem;
    }
}
