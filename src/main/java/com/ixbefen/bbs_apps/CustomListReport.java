/*
 * Renders report rows from parallel arrays read by position, with idr as the backing list, so its
 * length sets the row count. For each row, getView inflates a new layout and copies the date,
 * title, staff, entry, summary and activity text. It then loads the row picture through Glide, or
 * a default image when the picture string is empty. It also tints the row when its date text
 * equals today's date formatted with the same pattern. Fonts are loaded from assets per row and
 * assigned to the text and label views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CustomListReport extends ArrayAdapter<String> {

    public ImageLoader imageLoader;

    private Activity context;
    private String[] date;
    private String[] title;
    private String[] staff;
    private String[] summary;
    private String[] act;
    private String[] naps;
    private String[] snack;
    private String[] bathroom;
    private String[] entry;
    private String[] picture;
    private String[] month;
    private String[] idr;

    private ImageView imgReport;

    /**
     * The arrays are held by reference and read later in getView, so each must stay at least as
     * long as idr while the adapter is in use.
     */
    public CustomListReport(Activity context, String[] date, String[] title, String[] staff, String[] summary, String[] act, String[] naps, String[] snack, String[] bathroom, String[] entry, String[] picture, String[] month, String[] idr) {
        super(context, R.layout.list_view_report, idr);
        this.context = context;
        this.date = date;
        this.title = title;
        this.staff = staff;
        this.summary = summary;
        this.act = act;
        this.naps = naps;
        this.snack = snack;
        this.bathroom = bathroom;
        this.entry = entry;
        this.picture = picture;
        this.month = month;
        this.idr = idr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.list_view_report, null, true);

        TextView textDate = view.findViewById(R.id.textDate);
        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textStaff = view.findViewById(R.id.textStaff);
        TextView textSummary = view.findViewById(R.id.textSummary);
        TextView textActivity = view.findViewById(R.id.textActivity);
        TextView textEntry = view.findViewById(R.id.textEntry);
        TextView textView29 = view.findViewById(R.id.textView29);
        TextView textView30 = view.findViewById(R.id.textView30);
        TextView textView3 = view.findViewById(R.id.textView3);
        TextView textView7 = view.findViewById(R.id.textView7);


        textDate.setText(date[position]);
        textTitle.setText(title[position]);
        textStaff.setText(staff[position]);
        textEntry.setText(entry[position]);
        textSummary.setText(summary[position]);
        textActivity.setText(act[position]);

        ImageView imageholder = view.findViewById(R.id.imgReport);

        // An empty string selects the fixed default image. A null entry throws
        // NullPointerException before Glide is reached.
        if(picture[position].equals("")){
            // no picture uploaded: show the default logo
            Glide
                    .with(context)
                    .load("http://web.school.example/apps/ais/preschool_teacher/uploads/logo2.jpg")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageholder);
        }else{
            // Glide ties the load to the activity's lifecycle. thumbnail(0.5f) first shows a
            // half-resolution version, and DiskCacheStrategy.ALL keeps both the source and the
            // resized result on disk for reuse when scrolling back.
            Glide.with(context).load(picture[position])
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageholder);
        }

        // Uses English names, with the day unpadded and the month abbreviated. A date
        // entry must match this text exactly, month spelling included, for the row to be
        // highlighted.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.ENGLISH);
        // The local name date hides the date field, which is why the row's stored text is read
        // through this.date below.
        Date date = new Date();

        // Both strings are logged for every row, so a spelling or padding mismatch between today's
        // text and the stored entry can be seen.
        Log.d("DATES : ", dateFormat.format(date) );
        Log.d("DATE : ", this.date[position] );

        // Objects.equals accepts a null entry, which simply never matches. With the pattern above,
        // day 5 of a month formats as "5", so an entry written "05" stays untinted.
        if( Objects.equals(dateFormat.format(date), this.date[position]) ) {
            view.setBackgroundColor( Color.parseColor("#bbdefb")  );
        }

        // Typefaces are created anew for each row. The bold face also goes to textView29,
        // textView30, textView3 and textView7, which receive only a font here and no text.
        Typeface typefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf");
        Typeface typefaceBoldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Myriad Pro Bold Italic.ttf");

        textDate.setTypeface(typefaceBoldItalic);
        textTitle.setTypeface(typefaceBold);
        textView29.setTypeface(typefaceBold);
        textView30.setTypeface(typefaceBold);
        textView3.setTypeface(typefaceBold);
        textView7.setTypeface(typefaceBold);

        textStaff.setTypeface(typefaceRegular);
        textEntry.setTypeface(typefaceRegular);
        textSummary.setTypeface(typefaceRegular);
        textActivity.setTypeface(typefaceRegular);

        return view;
    }
}
