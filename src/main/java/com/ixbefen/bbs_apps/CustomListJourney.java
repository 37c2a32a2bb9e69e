/*
 * Shows gallery entries as rows with a combined date and title line and three thumbnails. id backs
 * the adapter. title, desc and date, plus the image URL arrays first, second and third, are
 * parallel and read at the row position. Each image slot loads its own URL through Glide, or a
 * shared logo image when the slot's string is empty.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CustomListJourney extends ArrayAdapter<String>
{

    private Activity context;
    private String[] date;
    private String[] title;
    private String[] id;
    private String[] desc;
    private String[] first;
    private String[] second;
    private String[] third;

    /**
     * The argument order differs from the field order: title comes first, desc second, date third
     * and id fourth. Callers must pass the arrays in exactly this order.
     */
    public CustomListJourney(Activity context, String[] title, String[] desc, String[] date, String[] id, String[] first, String[]second, String[] third){
        // id sets the row count, so every other array must be at least as long as id.
        super(context,R.layout.list_view_gallery, id);

        this.context = context;
        this.date = date;
        this.title = title;
        this.id = id;
        this.desc = desc;
        this.first = first;
        this.second = second;
        this.third = third;
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View singleItem;

        LayoutInflater inflater = context.getLayoutInflater();

        singleItem = inflater.inflate(R.layout.list_view_gallery, null, true);

        TextView textDate = singleItem.findViewById(R.id.textDate);
        TextView textTitle = singleItem.findViewById(R.id.textTitle);
        ImageView img1 = singleItem.findViewById(R.id.thumbnail);
        ImageView img2 = singleItem.findViewById(R.id.thumbnail2);
        ImageView img3 = singleItem.findViewById(R.id.thumbnail3);

        // Date and title share textDate, so date "D" and title "T" show as "D | T". textTitle gets
        // no text here, only a typeface.
        textDate.setText(date[position] + " | " + title[position]);

        // empty image slots fall back to the default logo
        if (first[position].equals("")) {
            // Only an exactly empty string triggers the fallback logo. A null entry throws
            // NullPointerException, and a blank string is handed to Glide as if it were a URL.
            String imgUrl = "http://web.school.example/apps/ais/preschool_teacher/uploads/logo2.jpg";
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img1);
        }
        else {
            String imgUrl = first[position];
            // Glide.with(context) ties the request to the activity's lifecycle. The load runs
            // asynchronously, shows a half-scale thumbnail first and caches the image on disk.
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img1);
        }

        // The second and third slots follow the same rule independently, so a row can mix real
        // images with logo fallbacks.
        if (second[position].equals("")) {
            String imgUrl = "http://web.school.example/apps/ais/preschool_teacher/uploads/logo2.jpg";
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img2);
        }else{
            String imgUrl = second[position];
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img2);
        }

        if (third[position].equals("")) {
            String imgUrl = "http://web.school.example/apps/ais/preschool_teacher/uploads/logo2.jpg";
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img3);
        }else{
            String imgUrl = third[position];
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img3);
        }

        // Both typefaces are created from assets on each call. textDate gets bold italic and
        // textTitle italic.
        Typeface italic = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Italic.ttf");
        Typeface boldItalic = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Myriad Pro Bold Italic.ttf");
        textDate.setTypeface(boldItalic);
        textTitle.setTypeface(italic);

        return singleItem;
    }
}
