/*
 * Shows a weekly timetable. day backs the adapter and sets the row count, and getView reads act,
 * start and end at the same index. Day codes "1" to "5" map to Monday through Friday. The day
 * label appears on the first row and on any row whose code differs from the previous row's, so
 * rows must arrive grouped by day to get one label per day. Rows for today's weekday are
 * recoloured. The fields hari and days are rewritten on every getView call and hold nothing
 * meaningful between calls.
 */
package com.ixbefen.bbs_apps;

import android.annotation.SuppressLint;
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

public class CustomListSecondaryDaily extends ArrayAdapter<String> {
    private Activity context;
    private String[] act;
    private String[] day;
    private String[] start;
    private String[] end;
    /**
     * Index of the previous row. It is -1 at position 0, where it is never read.
     */
    int hari;
    /**
     * Recomputed on every call: "1" to "5" for Monday to Friday, otherwise null.
     */
    String days;

    public CustomListSecondaryDaily(Activity context, String[] day, String[] act, String[] start, String[] end) {
        super(context, R.layout.list_view_secondary_daily, day);
        this.context = context;
        this.act = act;
        this.day = day;
        this.start = start;
        this.end = end;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.list_view_secondary_daily, null, true);

        TextView textDay = view.findViewById(R.id.textDay);
        TextView textActivity = view.findViewById(R.id.textActivity);
        TextView textStart = view.findViewById(R.id.textStart);

        // The first row has no previous row, so its label is always set for codes "1" to "5". Any
        // other code leaves whatever text the layout defines.
        if (position == 0) {
            hari = position - 1;

            if (day[position].equals("1")) {
                textDay.setText("Monday");
            } else {
                if (day[position].equals("2")) {
                    textDay.setText("Tuesday");
                } else {
                    if (day[position].equals("3")) {
                        textDay.setText("Wednesday");
                    } else {
                        if (day[position].equals("4")) {
                            textDay.setText("Thursday");
                        } else {
                            if (day[position].equals("5")) {
                                textDay.setText("Friday");
                            }
                        }
                    }
                }
            }
        } else {
            // hide the day label when the previous row is the same day
            hari = position - 1;

            // For day codes {"1","1","2"}, the rows show Monday, no label, then Tuesday. GONE
            // removes the label from the layout, so the row takes no space for it instead of
            // leaving a blank.
            if (day[position].equals("1")) {
                if (day[position].equals(day[hari])) {
                    textDay.setVisibility(View.GONE);
                } else {
                    textDay.setText("Monday");
                }
            } else {
                if (day[position].equals("2")) {
                    if (day[position].equals(day[hari])) {
                        textDay.setVisibility(View.GONE);
                    } else {
                        textDay.setText("Tuesday");
                    }
                } else {
                    if (day[position].equals("3")) {
                        if (day[position].equals(day[hari])) {
                            textDay.setVisibility(View.GONE);
                        } else {
                            textDay.setText("Wednesday");
                        }
                    } else {
                        if (day[position].equals("4")) {
                            if (day[position].equals(day[hari])) {
                                textDay.setVisibility(View.GONE);
                            } else {
                                textDay.setText("Thursday");
                            }
                        } else {
                            // After "5" no branch is left, so a code such as "6" neither sets nor
                            // hides the label, even when the previous row has the same code.
                            if (day[position].equals("5")) {
                                if (day[position].equals(day[hari])) {
                                    textDay.setVisibility(View.GONE);
                                } else {
                                    textDay.setText("Friday");
                                }
                            }
                        }
                    }
                }
            }
        }

        textActivity.setText(act[position]);

        textStart.setText(start[position] + " - " + end[position]);

        // The weekday is formatted in English, so the name checks below match whatever the device
        // language. On a Wednesday, for example, days becomes "3" and every row with code "3" is
        // highlighted.
        DateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Date date = new Date();

        // days is cleared first, so on Saturday and Sunday it stays null, and then no row is
        // highlighted.
        days = null;
        if (dateFormat.format(date).equals("Monday")) {
            days = "1";
        } else {
            if (dateFormat.format(date).equals("Tuesday")) {
                days = "2";
            } else {
                if (dateFormat.format(date).equals("Wednesday")) {
                    days = "3";
                } else {
                    if (dateFormat.format(date).equals("Thursday")) {
                        days = "4";
                    } else {
                        if (dateFormat.format(date).equals("Friday")) {
                            days = "5";
                        }
                    }
                }
            }
        }

        // Today's weekday name and the row's code are logged for every row, so the two can be
        // compared.
        Log.d("DATES : ", dateFormat.format(date));
        Log.d("DATE : ", this.day[position]);

        // Objects.equals returns false for the weekend null. A match recolours the background and
        // all three text views.
        if (Objects.equals(days, this.day[position])) {
            view.setBackgroundColor(Color.parseColor("#66d9ff"));
            textActivity.setTextColor(Color.parseColor("#006080"));
            textDay.setTextColor(Color.parseColor("#ffffff"));
            textStart.setTextColor(Color.parseColor("#006080"));
        }

        // Fonts are reloaded from assets for each row; the bold face marks the day label.
        Typeface typefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");

        textActivity.setTypeface(typefaceRegular);
        textDay.setTypeface(typefaceBold);
        textStart.setTypeface(typefaceRegular);


        return view;
    }
}
