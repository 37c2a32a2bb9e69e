/*
 * Builds one schedule row showing a subject and its date text. The row is tinted when that text
 * equals today's date formatted in the same pattern. The classroom array sets the row count;
 * subject and date are read at the same position. Each call inflates a new row, so the tint never
 * carries over to another position.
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

public class CustomListSecondarySchedule extends ArrayAdapter<String> {

    private Activity context;
    private String[] subject;
    private String[] path;
    private String[] classroom;
    private String[] idr;
    private String[] start;
    private String[] end;
    private String[] date;
    private ImageView imgReport;
    public ImageLoader imageLoader;

    public CustomListSecondarySchedule(Activity context, String[] subject, String[] path, String[] idr,
                                       String[] classroom, String[] date, String[] start, String[] end) {
        // classroom backs the adapter count, so subject and date must be at least as long as
        // classroom.
        super(context, R.layout.list_view_secondary_schedule, classroom);
        this.context = context;
        this.subject = subject;
        this.path = path;
        this.idr = idr;
        this.date = date;
        this.start = start;
        this.end = end;
        this.classroom = classroom;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_schedule, null, true);

        TextView textViewDate = listViewItem.findViewById(R.id.textDate);
        TextView textViewSubject = listViewItem.findViewById(R.id.textSubject);
        textViewSubject.setText(subject[position]);
        textViewDate.setText(date[position]);

        // Highlighting needs an exact text match, so server dates must use this form: full
        // weekday, comma, day without leading zero, full month name, four-digit year. It uses the
        // English names and the default time zone.
        DateFormat df2 = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.ENGLISH);
        // This local date hides the date field, so the array is reached through this.date below.
        Date date = new Date();
        // Both strings are logged so a failed match can be compared by eye.
        Log.d("NOW : ", df2.format(date));
        Log.d("DATE : ", this.date[position]);
        // The strings must match character for character. For example, a server date with a
        // leading zero on the day, or with a short month name, is never highlighted.
        if (Objects.equals(df2.format(date), this.date[position])) {
            listViewItem.setBackgroundColor(Color.parseColor("#bbdefb"));
        }

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");

        textViewSubject.setTypeface(typeface);
        textViewDate.setTypeface(boldTypeface);

        return listViewItem;
    }
}
