/*
 * Adapter that turns several parallel string arrays into list rows showing check-in and check-out
 * times with a staff name, a temperature, an attendance status and an optional photo. The photo
 * array is the one passed to ArrayAdapter, so its length sets the row count and every other array
 * must be at least as long. Each getView call inflates a new row, fills it from index position of
 * every array, tints the row whose date equals today and loads the photo with Glide.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CustomList extends ArrayAdapter<String>{
    private Activity context;
    /**
     * These are parallel arrays indexed by row position; a Java null element in att or photo
     * throws in getView because equals is called on it.
     */
    private String[] staff, checkIn, date, checkOut, temperature, photo, att;

    public CustomList(Activity context, String[] date, String[] checkIn, String[] checkOut,
                      String[] temperature, String[] staff, String[] att, String[] photo){
        // Passing photo makes getCount return photo.length; e.g. five photos with four dates
        // throws ArrayIndexOutOfBoundsException when row 4 is drawn.
        super(context, R.layout.list_view_layout,photo);
        this.context = context;
        this.date = date;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.temperature = temperature;
        this.staff = staff;
        this.photo = photo;
        this.att = att;
    }

    /**
     * convertView is never reused, so every call inflates a fresh row, and the background and
     * visibility changes below cannot carry over between rows. With a null root the attach flag is
     * ignored and the layout root's params are not applied.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_layout, null, true);

        TextView textDate = listViewItem.findViewById(R.id.textDate);
        TextView textCheckIn = listViewItem.findViewById(R.id.textCheckIn);
        TextView textCheckOut = listViewItem.findViewById(R.id.textCheckOut);
        TextView textTemperature = listViewItem.findViewById(R.id.textTemperature);
        TextView textStaff = listViewItem.findViewById(R.id.textStaff);
        TextView textIn = listViewItem.findViewById(R.id.textIn);
        TextView textOut = listViewItem.findViewById(R.id.textOut);
        TextView textTemp = listViewItem.findViewById(R.id.textTemp);
        TextView textStat = listViewItem.findViewById(R.id.textStat);
        ImageView imgChild = listViewItem.findViewById(R.id.imgChild);
        TextView textAtt = listViewItem.findViewById(R.id.textAtt);

        // The values are spliced into HTML before parsing, so any markup in them is rendered. The
        // same staff entry is shown for both check-in and check-out.
        textCheckIn.setText(Html.fromHtml("<b>Checked In : </b>"+this.checkIn[position]+"<br /> By "+this.staff[position]));
        textCheckOut.setText(Html.fromHtml("<b>Checked Out : </b>"+this.checkOut[position]+"<br /> By "+this.staff[position]));
        textDate.setText(this.date[position]);
        textTemperature.setText(this.temperature[position]+" Degree");
        // Status codes map to labels: e.g. "3" gives Late in orange. Code 4 and any unknown value
        // set no colour, so they keep the layout's default text colour.
        if(this.att[position].equals("1")) {
            textAtt.setText("Present");
            textAtt.setTextColor(Color.parseColor("#009933"));
        }
        else if(this.att[position].equals("2")) {
            textAtt.setText("Absent Without Excuse");
            textAtt.setTextColor(Color.parseColor("#ff3300"));
        } else if(this.att[position].equals("3")) {
            textAtt.setText("Late");
            textAtt.setTextColor(Color.parseColor("#ff6600"));
        } else if(this.att[position].equals("4")) {
            textAtt.setText("Don't know yet");
        } else if(this.att[position].equals("5")) {
            textAtt.setText("Absent With Excuse");
            textAtt.setTextColor(Color.parseColor("#ff3300"));
        } else {
            textAtt.setText("Not Filled Yet");
        }

        // English names, whatever the device language. Date entries must match this pattern exactly,
        // with unpadded day and full month name, or no row is highlighted.
        String currentDateTimeString = new SimpleDateFormat("EEE d MMMM yyyy", Locale.ENGLISH).format(new Date());

        // Highlight today's row
        if (Objects.equals(currentDateTimeString, this.date[position])){
            // Today is taken from the clock at draw time, so a list left open past midnight moves
            // the highlight only as rows are redrawn.
            listViewItem.setBackgroundColor(Color.parseColor("#bbdefb"));
        }

        // Only the literal text null hides the image; a Java null element throws here instead.
        if (this.photo[position].equals("null")) {
            imgChild.setVisibility(View.GONE);
        }else {
            // Glide first shows a half-size thumbnail of the same source and then fades in the
            // full image; DiskCacheStrategy.ALL caches both the original and the resized result.
            Glide.with(context).load(this.photo[position]).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgChild);

        }

        // All three typefaces are created from assets on every getView call, so each row draw
        // repeats the asset loads.
        Typeface myFonts = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Regular.ttf");
        Typeface myFontsBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/MyriadPro-Bold.otf");
        Typeface myFontsBI = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");

        textDate.setTypeface(myFontsBI);
        textIn.setTypeface(myFontsBold);
        textOut.setTypeface(myFontsBold);
        textTemp.setTypeface(myFontsBold);
        textStat.setTypeface(myFontsBold);
        textCheckIn.setTypeface(myFonts);
        textCheckOut.setTypeface(myFonts);
        textTemperature.setTypeface(myFonts);
        textAtt.setTypeface(myFontsBold);

        return listViewItem;
    }
}
