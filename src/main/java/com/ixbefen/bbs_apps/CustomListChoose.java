/*
 * Builds one list row per entry of childid, showing a child's name, a school-level label, a campus
 * code and a profile photo. The constructor keeps parallel arrays and passes childid to
 * ArrayAdapter, so childid's length sets the row count. getView reads childname, levelid and
 * campid at the same position. From levelid it picks a photo folder and a label, and it maps
 * campid to a short campus code.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CustomListChoose extends ArrayAdapter<String> {

    private Activity context;
    private String[] id;
    private String[] childid;
    private String[] childname;
    private String[] levelid;
    private String[] campid;

    public CustomListChoose(Activity context, String[] id, String[] childid, String[] childname, String[] level_id,
                            String[] campus_id) {
        // childid becomes the adapter's backing data, so getCount follows its length. childname,
        // levelid and campid must be at least that long, or getView throws
        // ArrayIndexOutOfBoundsException.
        super(context, R.layout.list_view_choose, childid);

        this.context = context;
        this.id = id;
        this.childid = childid;
        this.childname = childname;
        this.levelid = level_id;
        this.campid = campus_id;
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View singleItem;

        LayoutInflater inflater = context.getLayoutInflater();

        // A new row is inflated on every call with a null root, so no text or image state carries
        // over from an earlier row.
        singleItem = inflater.inflate(R.layout.list_view_choose, null, true);

        TextView textName = singleItem.findViewById(R.id.textName);
        TextView textLevel = singleItem.findViewById(R.id.textLevel);
        TextView textCamp = singleItem.findViewById(R.id.textCamp);
        ImageView imgProfile = singleItem.findViewById(R.id.imgIcon);

        // levelid is compared as text. "1" or "2" loads from the primary teacher uploads path and
        // labels the row Primary. The file name is childid plus ".jpg", so childid "57" loads
        // 57.jpg.
        if (levelid[position].equals("1") || levelid[position].equals("2")) {

            String imgUrl = "http://web.school.example/apps/ais/primary_teacher/uploads/profile/" + childid[position] + ".jpg";
            // Glide loads asynchronously into imgProfile. It shows a half-scale thumbnail first,
            // cross-fades to the full image and caches the image on disk.
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgProfile);

            textLevel.setText("Primary");

        } else if (levelid[position].equals("3") || levelid[position].equals("4") || levelid[position].equals("5") || levelid[position].equals("6")) {

            // Levels 3 to 6 use the same primary folder but get the label Primary36.
            String imgUrl = "http://web.school.example/apps/ais/primary_teacher/uploads/profile/" + childid[position] + ".jpg";
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgProfile);

            textLevel.setText("Primary36");

        } else if (levelid[position].equals("7") || levelid[position].equals("8") || levelid[position].equals("9") || levelid[position].equals("10") || levelid[position].equals("11") || levelid[position].equals("12") || levelid[position].equals("13") || levelid[position].equals("14") || levelid[position].equals("15") || levelid[position].equals("16") || levelid[position].equals("17")) {

            // Levels 7 to 17 load from the secondary teacher folder and are labelled Secondary.
            String imgUrl = "http://web.school.example/apps/ais/secondary_teacher/uploads/profile/" + childid[position] + ".jpg";
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgProfile);

            textLevel.setText("Secondary");

        } else if (levelid[position].equals("18") || levelid[position].equals("19") || levelid[position].equals("20") || levelid[position].equals("23")) {

            // Levels 18, 19, 20 and 23 use the preschool folder. Any other levelid, such as 21 or
            // 22, matches no branch, so neither the photo nor textLevel is set.
            String imgUrl = "http://web.school.example/apps/ais/preschool_teacher/uploads/profile/" + childid[position] + ".jpg";
            Glide.with(context).load(imgUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgProfile);

            textLevel.setText("Preschool");

        }

        textName.setText(childname[position]);

        // A String switch compares with equals, so a null campid throws NullPointerException.
        // "11", "13" and any other unlisted value fall to the default and show "-".
        switch (campid[position]){

            case "1":
                textCamp.setText("KJP");
                break;

            case "2":
                textCamp.setText("KJS");
                break;

            case "3":
                textCamp.setText("PIKP");
                break;

            case "4":
                textCamp.setText("PIKS");
                break;

            case "5":
                textCamp.setText("BDGP");
                break;

            case "6":
                textCamp.setText("BDGS");
                break;

            case "7":
                textCamp.setText("SMGP");
                break;

            case "8":
                textCamp.setText("SMGS");
                break;

            case "9":
                textCamp.setText("MLGP");
                break;

            case "10":
                textCamp.setText("MLGS");
                break;

            case "12":
                textCamp.setText("BPNP");
                break;

            case "14":
                textCamp.setText("BPNS");
                break;

            default:
                textCamp.setText("-");
                break;

        }

        return singleItem;

    }
}
