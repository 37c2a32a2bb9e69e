/*
 * Builds one row per entry of a weekly timetable, showing the subject, the time range and a
 * weekday heading. Day codes "1" to "6" map to Monday through Saturday. A row's heading is hidden
 * when the row above has the same code, so the arrays are expected to arrive grouped by day. Rows
 * whose code matches today's weekday are recoloured. The base adapter counts the id array, so
 * subject, start, end and day must be at least as long as id, because each is read at the same
 * position.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class CustomListSecondaryExtra extends ArrayAdapter<String> {

    private Activity context;
    private String[] subject;
    private String[] day;
    private String[] start;
    private String[] end;
    private String[] id;
    /**
     * Today's weekday code, recomputed on every getView call; being a field, it keeps the value
     * from the most recent call.
     */
    String days;
    /**
     * Index of the previous row, set in both branches before any comparison reads it.
     */
    int hari;

    public CustomListSecondaryExtra(Activity context, String[] id, String[] subject,
                                    String[] start, String[] end, String[] day) {
        // The id array backs the base adapter, so the list shows id.length rows and getView
        // indexes every other array with the same position.
        super(context, R.layout.list_view_secondary_extra, id);
        this.context = context;
        this.subject = subject;
        this.day = day;
        this.start = start;
        this.end = end;
        this.id = id;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // The recycled view argument is never used, so every call builds a new row with default
        // colours and visibility; no earlier highlight or hidden heading carries over.
        View listViewItem = inflater.inflate(R.layout.list_view_secondary_extra, null, true);

        TextView textViewDate = listViewItem.findViewById(R.id.textDate);
        TextView textViewSubject = listViewItem.findViewById(R.id.textSubject);
        TextView textViewStart = listViewItem.findViewById(R.id.textStart);


        // Row 0 has no row above it, so its heading is always shown. A code outside "1"–"6" leaves
        // the layout's default text in place.
        if (position == 0) {
            hari = position-1;
            if (day[position]
                    .equals("1")) {
                textViewDate.setText("Monday");
            }

            else if (day[position]
                    .equals("2")) {
                textViewDate.setText("Tuesday");
            }

            else if (day[position]
                    .equals("3")) {
                textViewDate.setText("Wednesday");
            }

            else if (day[position]
                    .equals("4")) {
                textViewDate.setText("Thursday");
            }

            else if (day[position]
                    .equals("5")) {
                textViewDate.setText("Friday");

            }
            else if (day[position]
                    .equals("6")) {
                textViewDate.setText("Saturday");
            }
        }
        else {
            // Hide the day header when the previous row has the same day
            hari = position-1;
            // Example: with day = {"1","1","2"}, row 1 compares "1" with row 0's "1" and hides its
            // heading; row 2 compares "2" with "1" and shows "Tuesday". A code outside "1"–"6"
            // keeps the heading visible with its default text.
            if (day[position]
                    .equals("1")) {
                if (day[position].equals(day[hari])){
                    textViewDate.setVisibility(View.GONE);
                }
                else {
                    textViewDate.setText("Monday");
                }

            }

            else if (day[position]
                    .equals("2")) {
                if (day[position].equals(day[hari])){
                    textViewDate.setVisibility(View.GONE);
                }
                else {
                    textViewDate.setText("Tuesday");
                }

            }
            else if (day[position]
                    .equals("3")) {
                if (day[position].equals(day[hari])){
                    textViewDate.setVisibility(View.GONE);
                }
                else {
                    textViewDate.setText("Wednesday");
                }

            }
            else if (day[position]
                    .equals("4")) {
                if (day[position].equals(day[hari])){
                    textViewDate.setVisibility(View.GONE);
                }
                else {
                    textViewDate.setText("Thursday");
                }
            }

            else if (day[position]
                    .equals("5")) {
                if (day[position].equals(day[hari])){
                    textViewDate.setVisibility(View.GONE);
                }
                else {
                    textViewDate.setText("Friday");
                }


            }
            else if (day[position]
                    .equals("6")) {
                if (day[position].equals(day[hari])){
                    textViewDate.setVisibility(View.GONE);
                }
                else {
                    textViewDate.setText("Saturday");
                }
            }
        }






        textViewSubject.setText(subject[position]);
        // Start and end are joined with a spaced dash, so "07:30" and "08:15" give "07:30 -
        // 08:15".
        textViewStart.setText(start[position] + " - " + end[position]);
        // Locale.ENGLISH gives these English names on any device language. days is cleared first,
        // so on Sunday no branch matches and it stays null.
        DateFormat df2 = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Date date = new Date();

        days = null;
        if (df2.format(date).equals("Monday")) {
            days = "1";
        } else if (df2.format(date).equals("Tuesday")) {
            days = "2";

        } else if (df2.format(date).equals("Wednesday")) {
            days = "3";

        } else if (df2.format(date).equals("Thursday")) {
            days = "4";

        } else if (df2.format(date).equals("Friday")) {
            days = "5";

        } else if (df2.format(date).equals("Saturday")) {
            days = "6";

        }

        // day[position] was already dereferenced above, so it is non-null here; on Sunday days is
        // null and no row is highlighted. Example: on a Wednesday days is "3", so every row with
        // code "3" gets the highlight colours.
        if (Objects.equals(days, day[position])) {
            listViewItem.setBackgroundColor(Color.parseColor("#66d9ff"));
            textViewSubject.setTextColor(Color.parseColor("#006080"));
            textViewDate.setTextColor(Color.parseColor("#ffffff"));
            textViewStart.setTextColor(Color.parseColor("#006080"));


        }
        // Both fonts are read from assets on every row; the bold one goes on the day heading.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");

        textViewSubject.setTypeface(typeface);
        textViewDate.setTypeface(boldTypeface);
        textViewStart.setTypeface(typeface);

        return listViewItem;
    }
}
