/*
 * Shows weekly report rows, each with the report's HTML body rendered with bullet lists, the
 * poster, the date and an image loaded by Glide. UlTagHandler is passed to Html.fromHtml so that
 * ul and li markup turns into line breaks and bullets. A row is given a highlight background when
 * its date text equals today's date formatted with the same pattern.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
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

import org.xml.sax.XMLReader;

public class CustomListWeekly extends ArrayAdapter<String> {

    private Activity context;
    /**
     * Parallel arrays by position; getView reads date, reports, staff and picture, and files only
     * sets the row count.
     */
    private String[] date,reports,staff,classroom,idr,picture,files;
    private ImageView imgReport;

    public CustomListWeekly(Activity context, String[] date, String[] reports, String[] staff, String[] classroom, String[] idr, String[] picture, String[] files){
        // The count is files' length, so date, reports, staff and picture must each be at least
        // that long.
        super(context,R.layout.list_view_weekly,files);
        this.context = context;
        this.date = date;
        this.reports = reports;
        this.staff = staff;
        this.classroom = classroom;
        this.idr = idr;
        this.picture = picture;
        this.files = files;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_weekly, null, true);

        TextView txtDate = listViewItem.findViewById(R.id.textDate);
        TextView txtReport = listViewItem.findViewById(R.id.textReport);
        TextView txtStaff = listViewItem.findViewById(R.id.textStaff);
        ImageView imgReport = listViewItem.findViewById(R.id.imgReport);

        // The null image getter means img tags do not load pictures, and tags that fromHtml does
        // not render itself are handed to UlTagHandler.
        txtReport.setText(Html.fromHtml(reports[position], null, new UlTagHandler()));
        txtStaff.setText("Posted By : "+staff[position]);
        txtDate.setText(date[position]);

        // An empty picture string loads a fixed default image; any other value is used directly as
        // the image location.
        if (picture[position].equals(""))
        {
            // thumbnail(0.5f) first shows a half-resolution version, crossFade animates the swap
            // to the full image, and DiskCacheStrategy.ALL caches both the source and the resized
            // result on disk.
            Glide.with(context).load("http://web.school.example/apps/ais/preschool_teacher/uploads/logo2.jpg")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgReport);
        }
        else {

            Glide.with(context).load(picture[position])
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgReport);

        }

        //      TextStyle
        Typeface MyriadProRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface MyriadProBold = Typeface.createFromAsset(getContext().getAssets(),  "fonts/MyriadPro-Bold.otf");
        Typeface MyriadProBoldIt = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");


        txtDate.setTypeface(MyriadProBoldIt);
        txtReport.setTypeface(MyriadProRegular);
        txtStaff.setTypeface(MyriadProBold);


        // A row is highlighted only when date[position] equals today's date formatted with this
        // pattern in English, character for character.
        SimpleDateFormat sdf = new SimpleDateFormat("E d MMM yyyy", Locale.ENGLISH);
        Date resultdate = new Date();
        // Both strings are logged so that a format mismatch between today's text and the stored
        // date can be compared in logcat.
        Log.d("DATES : ", sdf.format(resultdate));
        Log.d("DATE : ", date[position]);


        // Objects.equals accepts a null date entry, which just never highlights. The pattern
        // writes the day without a leading zero, so a stored day written as "05" never matches.
        if (Objects.equals(sdf.format(resultdate), date[position])){

            listViewItem.setBackgroundColor(Color.parseColor("#bbdefb"));
        }




        return listViewItem;
    }

    /**
     * Adds text at tag boundaries: each opening li starts a new line with a tab and a bullet, and
     * each closing ul adds a final newline. For example, "<ul><li>A</li><li>B</li></ul>" renders
     * as newline, tab, bullet, A, newline, tab, bullet, B, newline. Any other tag adds nothing.
     */
    public class UlTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            /* Code to execute when the tag is encountered */
            if (tag.equals("ul") && !opening) output.append("\n");
            if (tag.equals("li") && opening) output.append("\n\t\u2022");
        }
    }

}
