/*
 * Renders one attendance record per list row from seven parallel string arrays that share the row
 * index. The constructor hands only the date array to ArrayAdapter, so its length sets the row
 * count, and every other array must be at least that long or getView throws
 * ArrayIndexOutOfBoundsException. For each row, getView builds the check-in and check-out lines
 * from the times and the staff name. It then turns the attendance code into a label and color,
 * hides or keeps the response views, tints the row whose date is today, and applies fonts loaded
 * from assets.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CustomListPrimaryAttendance extends ArrayAdapter<String> {
    private String[] date;
    private String[] checkIn;
    private String[] checkOut;
    private String[] temperature;
    private String[] staff;
    /**
     * Attendance code per row. getView recognises "1" to "5" and treats any other value as not
     * filled; a null entry throws at the first equals call.
     */
    private String[] att;
    /**
     * Only ever compared against "3". That comparison decides whether the response text and
     * buttons stay visible for attendance code "4".
     */
    private String[] camp;

    private Activity context;

    public CustomListPrimaryAttendance(Activity context, String[] date1, String[] checkIn1,String[] checkOut1, String[] temperature1, String[] staff1, String[] att1, String[] camp1) {

        // Only date1 goes to the superclass, so getCount is date1.length. The other arrays are
        // stored by reference and read by position in getView.
        super(context, R.layout.list_view_primary_layout, date1);
        this.context = context;
        this.date = date1;
        this.checkIn = checkIn1;
        this.checkOut = checkOut1;
        this.temperature = temperature1;
        this.staff = staff1;
        this.camp = camp1;
        this.att = att1;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call and the recycled view argument is ignored. Every
        // row therefore starts with all views visible and default colors, which is why the
        // branches below only ever hide or recolor and never restore.
        View listViewItem = inflater.inflate(R.layout.list_view_primary_layout, null, true);
        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textCheckIn = listViewItem.findViewById(R.id.textCheckIn);
        TextView textCheckOut = listViewItem.findViewById(R.id.textCheckOut);
        TextView textStaff = listViewItem.findViewById(R.id.textStaff);
        TextView textIn = listViewItem.findViewById(R.id.textIn);
        TextView textOut = listViewItem.findViewById(R.id.textOut);
        TextView textStat = listViewItem.findViewById(R.id.textStat);
        final TextView txtResponds = listViewItem.findViewById(R.id.txtRespond);
        final Button btnSick= listViewItem.findViewById(R.id.btnSick);
        final Button btnFamily= listViewItem.findViewById(R.id.btnFamily);
        final Button btnCall= listViewItem.findViewById(R.id.btnCall);

        final TextView textAtt = listViewItem.findViewById(R.id.textAtt);



        // Html.fromHtml renders the label in bold and breaks the line before the staff name. The
        // same staff entry appears under both check-in and check-out.
        textCheckIn.setText(Html.fromHtml("<b>Checked In : </b>" + "" + checkIn[position] +  "<br /> By " + staff[position]));
        textCheckOut.setText(Html.fromHtml("<b>Checked Out : </b>" + "" + checkOut[position] +  "<br /> By " + staff[position]));
        textDate.setText(date[position]);


        // Codes map to labels as "1" Present, "2" Absent Without Excuse, "3" Late, "4" Don't know
        // yet and "5" Absent With Excuse. Any other value falls through to Not Filled Yet.
        if(att[position].equals("1")){
            textAtt.setText("Present");
            textAtt.setTextColor(Color.parseColor("#009933"));
            txtResponds.setVisibility(View.GONE);
            btnSick.setVisibility(View.GONE);
            btnFamily.setVisibility(View.GONE);
            btnCall.setVisibility(View.GONE);
        }
        else if(att[position].equals("2")){
            textAtt.setText("Absent Without Excuse");
            textAtt.setTextColor(Color.parseColor("#ff3300"));

            if(camp[position].equals("3")){
                txtResponds.setVisibility(View.GONE);
                btnSick.setVisibility(View.GONE);
                btnFamily.setVisibility(View.GONE);
                btnCall.setVisibility(View.GONE);
            }else{
                txtResponds.setVisibility(View.GONE);
                btnSick.setVisibility(View.GONE);
                btnFamily.setVisibility(View.GONE);
                btnCall.setVisibility(View.GONE);
            }


        }
        else if(att[position].equals("3")){
            textAtt.setText("Late");
            textAtt.setTextColor(Color.parseColor("#ff6600"));
            txtResponds.setVisibility(View.GONE);
            btnSick.setVisibility(View.GONE);
            btnFamily.setVisibility(View.GONE);
            btnCall.setVisibility(View.GONE);
        }
        else if(att[position].equals("4")){
            // No text color is set in this branch, so the label keeps the color the layout gives
            // it.
            textAtt.setText("Don't know yet");

            // The response buttons stay visible only for camp "3"
            if(!camp[position].equals("3")){
                txtResponds.setVisibility(View.GONE);
                btnSick.setVisibility(View.GONE);
                btnFamily.setVisibility(View.GONE);
                btnCall.setVisibility(View.GONE);
            }


        }else if(att[position].equals("5")){
            textAtt.setText("Absent With Excuse"); textAtt.setTextColor(Color.parseColor("#ff3300")); if(camp[position].equals("3")){ txtResponds.setVisibility(View.GONE);
                btnSick.setVisibility(View.GONE);
                btnFamily.setVisibility(View.GONE);
                btnCall.setVisibility(View.GONE);
            }else{ txtResponds.setVisibility(View.GONE);
                btnSick.setVisibility(View.GONE);
                btnFamily.setVisibility(View.GONE);
                btnCall.setVisibility(View.GONE);
            }
        }else {
            textAtt.setText("Not Filled Yet");
            txtResponds.setVisibility(View.GONE);
            btnSick.setVisibility(View.GONE);
            btnFamily.setVisibility(View.GONE);
            btnCall.setVisibility(View.GONE);
        }

        // This string must equal date[position] character for character: short day name, day of
        // month without a leading zero, full month name, four-digit year, in English whatever the
        // device language.
        String currentDateTime = new SimpleDateFormat("EEE d MMMM yyyy", Locale.ENGLISH).format(new Date());

        // Objects.equals gives false rather than throwing when the date entry is null. A server
        // string that writes the fifth as "05" never matches the "5" produced by pattern d, so
        // that row is not tinted.
        if (Objects.equals(currentDateTime,date[position])) {
            listViewItem.setBackgroundColor(Color.parseColor("#bbdefb"));
        }

        // All three faces are read from the app's assets on every getView call. The paths must
        // match the files under assets/fonts exactly, including the spaces.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");


        // textIn, textOut and textStat are only restyled here; their text is whatever the layout
        // defines.
        textDate.setTypeface(typeface2);
        textIn.setTypeface(typeface1);
        textOut.setTypeface(typeface1);
        textStat.setTypeface(typeface1);
        textCheckIn.setTypeface(typeface);
        textCheckOut.setTypeface(typeface);
        textAtt.setTypeface(typeface1);


        // The returned row is new on each call, so nothing set for one position can leak into
        // another.
        return listViewItem;
    }
}
