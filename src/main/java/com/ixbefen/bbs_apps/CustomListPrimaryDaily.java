/*
 * Renders a weekly timetable in which each row carries a day code, an activity and a start-end
 * time, and the day name appears only where a new day begins. The constructor passes the daily
 * array to ArrayAdapter, so its length is the row count, and act, start and end must be at least
 * as long. getView picks the header by comparing a row's day code with the previous row's code,
 * then tints every row whose code equals today's weekday. Rows must arrive grouped by day, or the
 * same day name will show more than once.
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
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CustomListPrimaryDaily extends ArrayAdapter<String> {
    private String[] day;
    private String[] start;
    private String[] end;
    private String[] act;
    /**
     * Holds the previous row's index. It is rewritten at the start of each getView call, so no
     * value carries between rows.
     */
    int hari;

    private Activity context;
    /**
     * Today's weekday code, recomputed inside every getView call.
     */
    String days;

    public CustomListPrimaryDaily(Activity context, String[] daily, String[] act1, String[] start1, String[] end1) {

        // The row count comes from the daily array alone.
        super(context, R.layout.list_view_primary_daily, daily);
        this.context = context;
        this.act = act1;
        this.day = daily;
        this.start = start1;
        this.end = end1;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated each time and the recycled view is ignored, so a header hidden on
        // one row never stays hidden on another.
        View listViewItem = inflater.inflate(R.layout.list_view_primary_daily, null, true);

        TextView textDay = listViewItem.findViewById(R.id.textDay);
        TextView textActivity = listViewItem.findViewById(R.id.textActivity);
        TextView textStart = listViewItem.findViewById(R.id.textStart);


        // The first row has no predecessor, so it always shows its day name. Codes "1" to "5" map
        // to Monday through Friday, and any other code leaves the layout's text in place.
        if (position == 0) {
            hari = position - 1;
            if (day[position].equals("1")) {
                textDay.setText("Monday");
            } else if (day[position].equals("2")) {
                textDay.setText("Tuesday");
            } else if (day[position].equals("3")) {
                textDay.setText("Wednesday");
            } else if (day[position].equals("4")) {
                textDay.setText("Thursday");
            } else if (day[position].equals("5")) {
                textDay.setText("Friday");
            }

        } else {
            // The day header is shown only on the first row of each day
            hari = position - 1;
            // For example, codes 1, 1, 2 show Monday on row 0, no header on row 1 because it
            // matches row 0, and Tuesday on row 2.
            if (day[position].equals("1")) {
                if (day[position].equals(day[hari])) {
                    textDay.setVisibility(View.GONE);
                } else {
                    textDay.setText("Monday");
                }
            } else if (day[position].equals("2")) {
                if (day[position].equals(day[hari])) {
                    textDay.setVisibility(View.GONE);
                } else {
                    textDay.setText("Tuesday");
                }
            } else if (day[position].equals("3")) {
                if (day[position].equals(day[hari])) {
                    textDay.setVisibility(View.GONE);
                } else {
                    textDay.setText("Wednesday");
                }
            } else if (day[position].equals("4")) {
                if (day[position].equals(day[hari])) {
                    textDay.setVisibility(View.GONE);
                } else {
                    textDay.setText("Thursday");
                }
            } else if (day[position].equals("5")) {
                if (day[position].equals(day[hari])) {
                    textDay.setVisibility(View.GONE);
                } else {
                    textDay.setText("Friday");
                }
            }
        }

        textActivity.setText(act[position]);
        // The two times are joined with a spaced dash, as in 08:00 - 09:00.
        textStart.setText(start[position] + " - " + end[position]);

        // Locale.ENGLISH keeps the full day name in English, so the string checks below match on
        // any device language.
        DateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Date date = new Date();

        // days is cleared first, so on Saturday and Sunday it stays null.
        days = null;
        // For example, on a Wednesday the format yields Wednesday, days becomes "3", and every row
        // with code "3" is tinted.
        if (dateFormat.format(date).equals("Monday")) {
            days = "1";
        } else if (dateFormat.format(date).equals("Tuesday")) {
            days = "2";
        } else if (dateFormat.format(date).equals("Wednesday")) {
            days = "3";
        } else if (dateFormat.format(date).equals("Thursday")) {
            days = "4";
        } else if (dateFormat.format(date).equals("Friday")) {
            days = "5";
        }


        // Logs today's name and the row's code each time a row is rendered.
        Log.d("DATES : ", dateFormat.format(date));
        Log.d("DATE : ", day[position]);

        // Because days is null at the weekend, this comparison then fails for every row and
        // nothing is tinted.
        if (Objects.equals(days, day[position])) {
            listViewItem.setBackgroundColor(Color.parseColor("#66d9ff"));
            textActivity.setTextColor(Color.parseColor("#006080"));
            textDay.setTextColor(Color.parseColor("#ffffff"));
            textStart.setTextColor(Color.parseColor("#006080"));
        }

        // Both faces are loaded from assets on every call. Regular goes to the activity and time,
        // and bold goes to the day header.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");

        textActivity.setTypeface(typeface);
        textDay.setTypeface(typeface1);
        textStart.setTypeface(typeface);

        return listViewItem;
    }
}
