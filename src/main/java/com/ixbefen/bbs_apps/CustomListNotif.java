/*
 * Adapter for the notification list: each row joins a date and time, shows the notification text,
 * loads an icon chosen by a numeric code with Glide, and is highlighted when its date text equals
 * today's date. The row count comes from icon, the array passed to the superclass, so date, time
 * and notif must be at least as long. Icon loading is asynchronous; getView returns the row at
 * once and Glide fills the image view when the picture arrives.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CustomListNotif extends ArrayAdapter<String> {

    private Activity context;
    private String[] date;
    private String[] time;
    private String[] notif;
    private String[] icon;


    public CustomListNotif(Activity context, String[] date, String[] time, String[] notif, String[] icon) {
        super(context, R.layout.list_view_notif, icon);
        this.context = context;
        this.date = date;
        this.time = time;
        this.notif = notif;
        this.icon = icon;
    }


    /**
     * A fresh row is inflated on each call, so an image view never still holds the picture of an
     * earlier position when its code matches nothing.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_notif, null, true);


        TextView txtDate = listViewItem.findViewById(R.id.textDate);
        TextView txtNotif = listViewItem.findViewById(R.id.textNotif);

        // A char added after a String is string concatenation, giving date, a space, then time; a
        // null date or time appears as the text "null".
        txtDate.setText(date[position] + ' ' +time[position]);
        txtNotif.setText(notif[position]);

        ImageView img = listViewItem.findViewById(R.id.imgIcon);

        // Each recognised code loads its own remote image with the same options: a half-size
        // thumbnail shows first, the full image fades in, and DiskCacheStrategy.ALL keeps both
        // source and resized results on disk so later rows with the same code avoid a new
        // download. Glide.with on the activity ties each request to that activity's lifecycle.
        // Codes "9", "10" and anything outside the list load nothing and the icon keeps the
        // layout's default; a null code throws.
        if(icon[position].equals("1")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/daily_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("2")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/attendance_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("3")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/events_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("4")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/weekly_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("5")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/meals_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("6")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/gallery_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("7")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/messages_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("8")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/videos_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("11")){
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/letter_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else if(icon[position].equals("12")) {
            Glide.with(context)
                    .load("http://assets.example/apps/ais/preschool_teacher/uploads/monthly_v2.png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }

        // This pattern uses an abbreviated month and no weekday. A notification's date string must
        // use the same form, in English, to be highlighted as today.
        DateFormat df = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        // The current date is taken again for every row, so rows built after midnight compare
        // against the new day.
        Date now = new Date();
        String today = df.format(now);
        // Both the formatted today value and the row's date are written to the debug log for every
        // row, so a format mismatch can be seen by comparing the two lines.
        Log.d("DATES : ", today);

        Log.d("DATE : ", date[position]);
        // Only an exact text match highlights: a row date with a leading zero or a full month name
        // stays plain.
        if (Objects.equals(today, date[position])) {
            int selectColor = Color.parseColor("#bbdefb");
            listViewItem.setBackgroundColor(selectColor);
        }

        Typeface italicfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Italic.ttf");
        Typeface boldItalicfont = Typeface.createFromAsset(getContext().getAssets(),"fonts/Myriad Pro Bold Italic.ttf");
        txtDate.setTypeface(boldItalicfont);
        txtNotif.setTypeface(italicfont);

        return listViewItem;
    }
}
