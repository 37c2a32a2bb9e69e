/*
 * Binds a list of Image entries to gallery_thumbnail rows that show a title, date and description.
 * An entry with a non-null small picture shows that single picture and hides the other two image
 * views; otherwise it shows its first, second and third pictures. The static load helper, which
 * wraps Glide, is shared with GalleryAdapterDetail. RecyclerTouchListener turns taps and long
 * presses on rows into ClickListener calls with the row's adapter position.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbefen.bbs_apps.R;

import java.util.List;

import model.Image;

/**
 * Gallery rows: a photo's small picture, or an album's first three pictures, under its title and
 * date.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    /**
     * The list is kept by reference, not copied, so a change made to it shows up only after the
     * owner calls one of the adapter's notify methods.
     */
    private List<Image> images;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle, textDate, textDesc;
        public ImageView thumbnail, thumbnail2, thumbnail3;

        public MyViewHolder(View view) {
            super(view);
            textTitle = (TextView) view.findViewById(R.id.textTitle);
            textDate = (TextView) view.findViewById(R.id.textDate);
            textDesc = (TextView) view.findViewById(R.id.textDesc);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            thumbnail2 = (ImageView) view.findViewById(R.id.thumbnail2);
            thumbnail3 = (ImageView) view.findViewById(R.id.thumbnail3);
        }
    }

    public GalleryAdapter(Context context, List<Image> images) {
        mContext = context;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Image image = images.get(position);
        holder.textTitle.setText(image.getTitle());
        holder.textDate.setText(image.getOn_date());
        holder.textDesc.setText(image.getDesc());
        // A non-null small picture marks an entry as a single photo; a null one means the album's
        // first three pictures are used.
        if (image.getSmall() != null) {
            load(mContext, image.getSmall(), holder.thumbnail);
            holder.thumbnail2.setVisibility(View.GONE);
            holder.thumbnail3.setVisibility(View.GONE);
        } else {
            load(mContext, image.getFirst(), holder.thumbnail);
            load(mContext, image.getSecond(), holder.thumbnail2);
            load(mContext, image.getThird(), holder.thumbnail3);
        }
    }

    /**
     * Package-private so GalleryAdapterDetail can reuse it. It shows a half-size thumbnail first,
     * cross-fades to the full picture, and caches both source and resized data on disk.
     */
    static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns taps and long presses on a row into ClickListener calls with the row's position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the row under the press point; a press on empty space gives null, and
                    // then nothing is called.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while
                        // the layout is changing, so a listener may receive -1.
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the touch stream, so the RecyclerView still scrolls
            // and its rows still receive touches.
            return false;
        }

        /**
         * RecyclerView calls this only after onInterceptTouchEvent returns true, which never
         * happens here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
