/*
 * Shows one attendance row per date. date backs the adapter and sets the row count, while getView
 * reads checkIn, checkOut, staff, att and camp at the same position. Each call inflates a new row
 * and writes the check-in and check-out lines as HTML-styled text. It maps the att code to a
 * status label and colour, decides whether the response text and three buttons stay visible, and
 * tints the row whose date text matches today. Fonts are loaded from assets per row.
 */
package com.ixbefen.bbs_apps;

import android.annotation.SuppressLint;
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

public class CustomListSecondaryAttendance extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] checkIn;
    private String[] checkOut;
    private String[] staff;
    private String[] camp;
    private String[] att;

    /**
     * att comes before camp in the argument list. Swapping them at a call site would feed camp
     * codes into the status mapping.
     */
    public CustomListSecondaryAttendance(Activity context, String[] date, String[] checkIn, String[] checkOut, String[] staff, String[] att, String[] camp) {
        super(context, R.layout.list_view_secondary_attendance, date);
        this.context = context;
        this.date = date;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.staff = staff;
        this.camp = camp;
        this.att = att;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.list_view_secondary_attendance, null, true);

        TextView textDate = view.findViewById(R.id.textDate);
        TextView textCheckIn = view.findViewById(R.id.textCheckIn);
        TextView textCheckOut = view.findViewById(R.id.textCheckOut);
        TextView textStaff = view.findViewById(R.id.textStaff);
        TextView textIn = view.findViewById(R.id.textIn);
        TextView textOut = view.findViewById(R.id.textOut);
        TextView txtRespond = view.findViewById(R.id.txtRespond);
        TextView textStat =view.findViewById(R.id.textStat);

        Button btnSick = view.findViewById(R.id.btnSick);
        Button btnFamily = view.findViewById(R.id.btnFamily);
        Button btnCall = view.findViewById(R.id.btnCall);

        TextView textAtt = view.findViewById(R.id.textAtt);

        // Html.fromHtml renders the bold labels and the line break. The same staff entry is shown
        // for both check-in and check-out. Values are joined into the markup as they are, so any
        // tags inside them are interpreted.
        textCheckIn.setText(Html.fromHtml("<b>Checked In : </b>" + checkIn[position] + "<br /> By "+ staff[position]));
        textCheckOut.setText(Html.fromHtml("<b>Checked Out : </b>" + checkOut[position] + "<br /> By "+ staff[position]));
        textDate.setText(date[position]);

        // The codes map as follows: "1" Present, "2" Absent Without Excuse, "3" Late, "4" Don't
        // know yet, "5" Absent With Excuse, and anything else Not Filled Yet. The response text
        // and the sick, family and call buttons are hidden in every case except code "4" with camp
        // "4". A null att entry throws NullPointerException.
        if (att[position].equals("1")){
            textAtt.setText("Present");
            textAtt.setTextColor(Color.parseColor("#009933"));
            txtRespond.setVisibility(View.GONE);
            btnSick.setVisibility(View.GONE);
            btnFamily.setVisibility(View.GONE);
            btnCall.setVisibility(View.GONE);

        } else {
            // camp is read only for codes "2", "4" and "5". For "2" and "5", both camp branches
            // hide the same controls, so the result does not depend on camp there.
            if (att[position].equals("2")){
                textAtt.setText("Absent Without Excuse");
                textAtt.setTextColor(Color.parseColor("#ff3300"));
                if (this.camp[position].equals("4")) {
                    txtRespond.setVisibility(View.GONE);
                    btnSick.setVisibility(View.GONE);
                    btnFamily.setVisibility(View.GONE);
                    btnCall.setVisibility(View.GONE);
                } else {
                    txtRespond.setVisibility(View.GONE);
                    btnSick.setVisibility(View.GONE);
                    btnFamily.setVisibility(View.GONE);
                    btnCall.setVisibility(View.GONE);
                }
            } else {
                if (att[position].equals("3")) {
                    textAtt.setText("Late");
                    textAtt.setTextColor(Color.parseColor("#ff6600"));
                    txtRespond.setVisibility(View.GONE);
                    btnSick.setVisibility(View.GONE);
                    btnFamily.setVisibility(View.GONE);
                    btnCall.setVisibility(View.GONE);
                }else{
                    // Code "4" sets no text colour, so the label keeps the colour from the layout,
                    // as the fallback label below does.
                    if (att[position].equals("4")){
                        textAtt.setText("Don't know yet");
                        // This empty branch is what leaves the response controls visible for camp
                        // "4".
                        if (this.camp[position].equals("4")) {
                        } else {
                            txtRespond.setVisibility(View.GONE);
                            btnSick.setVisibility(View.GONE);
                            btnFamily.setVisibility(View.GONE);
                            btnCall.setVisibility(View.GONE);
                        }
                    }else{
                        if (att[position].equals("5")) {
                            textAtt.setText("Absent With Excuse");
                            textAtt.setTextColor(Color.parseColor("#ff3300"));
                            if (this.camp[position].equals("4")) {
                                txtRespond.setVisibility(View.GONE);
                                btnSick.setVisibility(View.GONE);
                                btnFamily.setVisibility(View.GONE);
                                btnCall.setVisibility(View.GONE);
                            } else {
                                txtRespond.setVisibility(View.GONE);
                                btnSick.setVisibility(View.GONE);
                                btnFamily.setVisibility(View.GONE);
                                btnCall.setVisibility(View.GONE);
                            }
                        }else{
                            // Any value outside "1" to "5", including an empty string, lands here
                            // and hides the response controls.
                            textAtt.setText("Not Filled Yet");
                            txtRespond.setVisibility(View.GONE);
                            btnSick.setVisibility(View.GONE);
                            btnFamily.setVisibility(View.GONE);
                            btnCall.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Formats today in English as abbreviated weekday, unpadded day, full month
        // name and four-digit year. Date entries must use exactly this text to be highlighted.
        @SuppressLint("SimpleDateFormat") java.text.DateFormat dateFormat = new SimpleDateFormat("EEE d MMMM yyyy", Locale.ENGLISH);
        // A stored date written with a padded day or an abbreviated month name does not match and
        // keeps the default background. A null date entry never matches.
        Date date = new Date();

        if( Objects.equals(dateFormat.format(date), this.date[position]) ) {
            view.setBackgroundColor( Color.parseColor("#bbdefb")  );
        }

        // Typefaces are created from assets on every call. textIn, textOut and textStat receive
        // only a font here and no text.
        Typeface typefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typefaceBoldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");

        textDate.setTypeface(typefaceBoldItalic);
        textIn.setTypeface(typefaceBold);
        textOut.setTypeface(typefaceBold);

        textStat.setTypeface(typefaceBold);
        textCheckIn.setTypeface(typefaceRegular);
        textCheckOut.setTypeface(typefaceRegular);
        textAtt.setTypeface(typefaceBold);

        return view;
    }
}
