/*
 * Binds Image entries to gallery_detail_thumbnail rows that show a title, date, description and
 * six pictures, loaded with GalleryAdapter.load. The ClickListener and RecyclerTouchListener types
 * here only subtype GalleryAdapter's versions, so touch handling behaves the same on both gallery
 * screens.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbefen.bbs_apps.R;

import java.util.List;

import model.Image;

/**
 * Album detail rows: title, date, description and six pictures.
 */
public class GalleryAdapterDetail extends RecyclerView.Adapter<GalleryAdapterDetail.MyViewHolder> {

    private List<Image> images;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle, textDate, textDesc;
        public ImageView[] thumbnails;

        public MyViewHolder(View view) {
            super(view);
            textTitle = (TextView) view.findViewById(R.id.textTitle);
            textDate = (TextView) view.findViewById(R.id.textDate);
            textDesc = (TextView) view.findViewById(R.id.textDesc);
            // The array order matches the URL order in onBindViewHolder: index i shows picture i +
            // 1, from first to sixth.
            thumbnails = new ImageView[]{(ImageView) view.findViewById(R.id.thumbnail), (ImageView) view.findViewById(R.id.thumbnail2),
                    (ImageView) view.findViewById(R.id.thumbnail3), (ImageView) view.findViewById(R.id.thumbnail4),
                    (ImageView) view.findViewById(R.id.thumbnail5), (ImageView) view.findViewById(R.id.thumbnail6)};
        }
    }

    public GalleryAdapterDetail(Context context, List<Image> images) {
        mContext = context;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_detail_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Image image = images.get(position);
        holder.textTitle.setText(image.getTitle());
        holder.textDate.setText(image.getOn_date());
        holder.textDesc.setText(image.getDesc());
        // The loop runs to urls.length and indexes thumbnails with the same i, so this array and
        // the thumbnails array must both stay at six entries.
        String[] urls = {image.getFirst(), image.getSecond(), image.getThird(), image.getFourth(), image.getFifth(), image.getSixth()};
        for (int i = 0; i < urls.length; i++) {
            GalleryAdapter.load(mContext, urls[i], holder.thumbnails[i]);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Adds no methods; any implementation is also a GalleryAdapter.ClickListener.
     */
    public interface ClickListener extends GalleryAdapter.ClickListener {
    }

    /**
     * Adds no behaviour; it only narrows the constructor to this adapter's ClickListener type.
     */
    public static class RecyclerTouchListener extends GalleryAdapter.RecyclerTouchListener {
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}
