/*
 * Renders a timetable of extra activities with a day code per row, showing the day name only where
 * the day changes and tinting rows that fall on today. The constructor gives idr to ArrayAdapter,
 * so its length is the row count, while subject, start, end and daily are read by the same index
 * and must be at least as long. Day codes run from "1" to "6", Monday to Saturday, both for the
 * header names and for today's code. Rows must be grouped by day code for each name to appear only
 * once.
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

public class CustomListPrimaryExtra extends ArrayAdapter<String> {
    private String[] day;
    private String[] start;
    private String[] end;
    private String[] subject;
    private String[] id;
    /**
     * Previous row index, written at the start of each getView call before it is compared.
     */
    int hari;

    private Activity context;
    /**
     * Today's day code, recomputed on every call.
     */
    String days;

    public CustomListPrimaryExtra(Activity context, String[] idr, String[] subject1, String[] start1, String[] end1, String[] daily) {

        // The row count comes from idr, while the day codes come from the separate daily array.
        super(context, R.layout.list_view_primary_extra, idr);
        this.context = context;
        this.subject = subject1;
        this.day = daily;
        this.start = start1;
        this.end = end1;
        this.id = idr;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated fresh on each call, so a header hidden for one row never stays hidden on a
        // later one.
        View listViewItem = inflater.inflate(R.layout.list_view_primary_extra, null, true);

        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textActivity = listViewItem.findViewById(R.id.textSubject);
        TextView textStart = listViewItem.findViewById(R.id.textStart);


        // Row 0 has no predecessor and always shows its day name. A code outside "1" to "6" leaves
        // the layout's text.
        if (position == 0) {
            hari = position - 1;
            if(day[position].equals("1")){ textDate.setText("Monday");}
            else if(day[position].equals("2")){ textDate.setText("Tuesday");}
            else if(day[position].equals("3")){ textDate.setText("Wednesday");}
            else if(day[position].equals("4")){ textDate.setText("Thursday");}
            else if(day[position].equals("5")){ textDate.setText("Friday");}
            else if(day[position].equals("6")){ textDate.setText("Saturday");}
        }
        else
        {
            // The day header is shown only on the first row of each day
            hari = position - 1;
            // For example, codes 5, 6, 6 show Friday on row 0, Saturday on row 1, and no header on
            // row 2 because it matches row 1.
            if(day[position].equals("1")){
                if(day[position].equals(day[hari])){
                    textDate.setVisibility(View.GONE);
                } else {
                    textDate.setText("Monday");
                }
            }else if(day[position].equals("2")){
                if(day[position].equals(day[hari])){
                    textDate.setVisibility(View.GONE);
                } else {
                    textDate.setText("Tuesday");
                }
            }else if(day[position].equals("3")){
                if(day[position].equals(day[hari])){
                    textDate.setVisibility(View.GONE);
                } else {
                    textDate.setText("Wednesday");
                }
            }else if(day[position].equals("4")){
                if(day[position].equals(day[hari])){
                    textDate.setVisibility(View.GONE);
                } else {
                    textDate.setText("Thursday");
                }
            }else if(day[position].equals("5")){
                if(day[position].equals(day[hari])){
                    textDate.setVisibility(View.GONE);
                } else {
                    textDate.setText("Friday");
                }
            }else if(day[position].equals("6")){
                if(day[position].equals(day[hari])){
                    textDate.setVisibility(View.GONE);
                } else {
                    textDate.setText("Saturday");
                }
            }
        }

        textActivity.setText(subject[position]);
        // The times are joined with a spaced dash, as in 14:00 - 15:30.
        textStart.setText(start[position] + " - " + end[position]);



        // The English locale makes the day name match the literals below regardless of the device
        // language.
        DateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Date date = new Date();

        // days is cleared first, so on Sunday it stays null.
        days = null;
        // For example, on a Saturday days becomes "6" and every row with code "6" is highlighted.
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
        } else if (dateFormat.format(date).equals("Saturday")) {
            days = "6";
        }

        // Only rows whose code equals today's are recolored; the rest keep the layout's colors
        // because every row is newly inflated.
        if (Objects.equals(days, day[position])) {
            listViewItem.setBackgroundColor(Color.parseColor("#66d9ff"));
            textActivity.setTextColor(Color.parseColor("#006080"));
            textDate.setTextColor(Color.parseColor("#ffffff"));
            textStart.setTextColor(Color.parseColor("#006080"));
        }

        // Both faces are read from assets on every call. Bold goes to the day header, and regular
        // goes to the subject and time.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");

        textActivity.setTypeface(typeface);
        textDate.setTypeface(typeface1);
        textStart.setTypeface(typeface);

        return listViewItem;
    }
}
