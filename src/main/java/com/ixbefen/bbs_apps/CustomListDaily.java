/*
 * Renders a weekday timetable. Each row shows an activity with its start and end time, a day name
 * as a group header, and a highlight when the row's day is today. Rows are driven by the day
 * array, whose codes "1" to "5" map to Monday to Friday. act, start and end are read at the same
 * position. Headers come from comparing each row with the row above it, so the data must be sorted
 * by day for each day to get a single header.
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

public class CustomListDaily extends ArrayAdapter<String> {

    private Activity context;
    private String[] day;
    private String[] act;
    private String[] start;
    private String[] end;
    String days;
    int hari;


    public CustomListDaily(Activity context, String[] day, String[] act, String[] start, String[] end){
        // day backs the adapter, so its length sets the row count. act, start and end must be at
        // least as long.
        super(context,R.layout.list_view_daily, day);

        this.context = context;
        this.act = act;
        this.day = day;
        this.start = start;
        this.end = end;
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View singleItem;

        LayoutInflater inflater = context.getLayoutInflater();

        singleItem = inflater.inflate(R.layout.list_view_daily, null, true);

        TextView textDay = singleItem.findViewById(R.id.textDay);
        TextView textActivity = singleItem.findViewById(R.id.textActivity);
        TextView textStart = singleItem.findViewById(R.id.textStart);

        // The first row always gets its day name, since there is no row above to compare with.
        if (position ==0){
            hari = position - 1;
            if (day[position].equals("1")){
                textDay.setText("Monday");
            }else if (day[position].equals("2")){
                textDay.setText("Tuesday");
            }else if (day[position].equals("3")){
                textDay.setText("Wednesday");
            }else if (day[position].equals("4")){
                textDay.setText("Thursday");
            }else if (day[position].equals("5")){
                textDay.setText("Friday");
            }
        }else {
            // the day header is shown only on the first row of each day
            hari = position - 1;
            // For later rows, hari indexes the previous row. A matching day hides the header with
            // GONE so it takes no space. Days 1, 1, 2 show Monday, no header, then Tuesday. A code
            // outside 1 to 5 leaves the header untouched.
            if (day[position].equals("1")){
                if (day[position].equals(day[hari])){
                    textDay.setVisibility(View.GONE);
                }else{
                    textDay.setText("Monday");
                }
            }else if (day[position].equals("2")){
                if (day[position].equals(day[hari])){
                    textDay.setVisibility(View.GONE);
                }else{
                    textDay.setText("Tuesday");
                }
            }else if (day[position].equals("3")){
                if (day[position].equals(day[hari])){
                    textDay.setVisibility(View.GONE);
                }else{
                    textDay.setText("Wednesday");
                }
            }else if (day[position].equals("4")){
                if (day[position].equals(day[hari])){
                    textDay.setVisibility(View.GONE);
                }else{
                    textDay.setText("Thursday");
                }
            }else if (day[position].equals("5")){
                if (day[position].equals(day[hari])){
                    textDay.setVisibility(View.GONE);
                }else{
                    textDay.setText("Friday");
                }
            }
        }

        textActivity.setText(act[position]);
        // The time range is shown as start, a dash, then end; "07:30" and "08:15" give "07:30 -
        // 08:15".
        textStart.setText(start[position] + " - " + end[position]);


        // highlight the rows of the current weekday
        DateFormat formatter = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        // Locale.ENGLISH gives English day names on any device language. days is cleared first, so
        // on Saturday or Sunday it stays null.
        Date date = new Date();
        days = null;
        // Only Monday to Friday map to a code, and the codes match those used in the day array.
        if (formatter.format(date).equals("Monday")){
            days = "1";
        }else if (formatter.format(date).equals("Tuesday")){
            days = "2";
        }else if (formatter.format(date).equals("Wednesday")){
            days = "3";
        }else if (formatter.format(date).equals("Thursday")){
            days = "4";
        }else if (formatter.format(date).equals("Friday")){
            days = "5";
        }
        Log.d("DATES : ", formatter.format(date));
        Log.d("DATE : ", day[position]);
        // Objects.equals accepts a null days. On weekends days is null, so no row with a non-null
        // day code is highlighted. On weekdays, every row whose code matches today gets the
        // highlight colours.
        if (Objects.equals(days, day[position])){
            singleItem.setBackgroundColor(Color.parseColor("#66d9ff"));
            textActivity.setTextColor(Color.parseColor("#006080"));
            textDay.setTextColor(Color.parseColor("#ffffff"));
            textStart.setTextColor(Color.parseColor("#006080"));
        }

        // Both typefaces are created from assets on every getView call. The names must match files
        // under assets/fonts, or createFromAsset throws.
        Typeface myriad = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(),  "fonts/MyriadPro-Bold.otf");
        textActivity.setTypeface(myriad);
        textDay.setTypeface(bold);
        textStart.setTypeface(myriad);

        return singleItem;
    }
}
