/*
 * Shows a full-screen dialog with a ViewPager over the Image2 list passed in the arguments as
 * "images2", opening at the "position" argument. Each page loads its picture with Glide. A
 * page-change listener calls displayMetaInfo, which updates the "n of total" counter and the
 * title, date and description labels. newInstance returns a bare fragment, so the caller must set
 * the arguments bundle before the view is created.
 */
package activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbefen.bbs_apps.R;

import java.util.ArrayList;

import model.Image2;

/**
 * Full-screen pages of the "images2" photos, starting at "position", with a counter, the title,
 * the date and the description of the photo shown.
 */
public class SlideshowDialogFragment extends DialogFragment {

    private ArrayList<Image2> images;
    private ViewPager viewPager;
    private TextView lblCount, lblTitle, lblDate, lblDesc;

    static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the system's black full-screen theme with no title bar, so the pager covers the
        // whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = v.findViewById(R.id.viewpager);
        lblCount = v.findViewById(R.id.lbl_count);
        lblTitle = v.findViewById(R.id.title);
        lblDate = v.findViewById(R.id.date);
        lblDesc = v.findViewById(R.id.textDesc);

        // This is an unchecked cast: the "images2" argument must be an ArrayList of Image2, and
        // this line fails if no arguments were set.
        images = (ArrayList<Image2>) getArguments().getSerializable("images2");
        int selectedPosition = getArguments().getInt("position");

        viewPager.setAdapter(new MyViewPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayMetaInfo(position);
            }
        });
        // false jumps straight to the page with no scrolling. The first page is labelled by the
        // explicit call below, not by the listener, which does not fire when the page does not
        // change, for example for position 0.
        viewPager.setCurrentItem(selectedPosition, false);
        displayMetaInfo(selectedPosition);
        return v;
    }

    /**
     * An index outside the list shows "0 of n" and leaves the other labels untouched. For example,
     * with 3 images, position 0 shows "1 of 3" and position 3 shows "0 of 3".
     */
    private void displayMetaInfo(int position) {
        if (position < 0 || position >= images.size()) {
            lblCount.setText("0 of " + images.size());
            return;
        }
        lblCount.setText((position + 1) + " of " + images.size());
        Image2 image = images.get(position);
        lblTitle.setText(image.getTitle());
        lblDate.setText(image.getOn_date());
        lblDesc.setText(image.getDesc());
    }

    private class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.image_fullscreen_preview, container, false);
            ImageView imageViewPreview = view.findViewById(R.id.image_preview);
            // thumbnail(0.5f) shows a half-size version while the full picture from getAll()
            // loads, and DiskCacheStrategy.ALL keeps both the source and the resized result on
            // disk.
            Glide.with(getActivity()).load(images.get(position).getAll()).thumbnail(0.5f).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewPreview);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is the inflated view itself, so the pager matches them by
            // identity.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem when the pager drops a page.
            container.removeView((View) object);
        }
    }
}
