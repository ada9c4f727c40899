/*
 * Shows a grid of photo tiles from a list of ImageSliderModel and loads each image URL with Glide.
 * getItemViewType marks one case specially: the final item of an odd-length list becomes a
 * two-column tile. onCreateViewHolder and onBindViewHolder both branch on that same value, so the
 * holder type and the cast used when binding stay in step. Each tile's tap goes to a
 * PhotoItemClickListener or a PhotoItemAltClickListener, and each one gets the adapter and the
 * bound position.
 */
package me.evtelor.app.views.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.evtelor.app.R;
import me.evtelor.app.views.gallery.ImageSliderModel;

import app.profile.handlers.PhotoItemAltClickListener;
import app.profile.handlers.PhotoItemClickListener;

/**
 * The constructor supplies the context, the list and the listener. The adapter does not copy the
 * list, so a change to it needs a matching notify call.
 */
public final class ProfilePhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final List<ImageSliderModel> tilesPhoto;
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onPhotoClick(int position);
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            View photo = itemView.findViewById(R.id.photo);
            this.photoView = (ImageView) photo;
        }
    }

    public static final class RectangleTileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView rectangleTilePhoto;

        public RectangleTileViewHolder(View itemView) {
            super(itemView);
            View photo = itemView.findViewById(R.id.rectangleTilePhoto);
            this.rectangleTilePhoto = (ImageView) photo;
        }
    }

    public ProfilePhotoListAdapter(Context context, List<ImageSliderModel> tilesPhoto, OnItemClickListener listener) {
        this.context = context;
        this.tilesPhoto = tilesPhoto;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.tilesPhoto.size();
    }

    // The last item spans two columns when the item count is odd.
    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 4 is last and (4 + 1) % 2 is 1, so it gets type 2. With 4 items,
        // the last position 3 gives 4 % 2 = 0, so it gets type 1. An empty list never reaches this
        // method.
        return position == this.tilesPhoto.size() - 1 && (position + 1) % 2 == 1
                ? PhotoType.SPAN_2.getSpan()
                : PhotoType.SPAN_1.getSpan();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        timber.log.Timber.d("position : " + i + " getItemViewType " + getItemViewType(i));
        // The type is worked out again from the current list size, and it must match the type used
        // when this holder was created, because the cast below depends on it.
        if (getItemViewType(i) == PhotoType.SPAN_2.getSpan()) {
            RectangleTileViewHolder rectangleTileViewHolder = (RectangleTileViewHolder) holder;
            com.bumptech.glide.Glide.with(this.context).load(this.tilesPhoto.get(i).getImageURL()).into(rectangleTileViewHolder.rectangleTilePhoto);
            // The listener captures the bind-time index i, not a live adapter position.
            rectangleTileViewHolder.rectangleTilePhoto.setOnClickListener(new PhotoItemAltClickListener(this, i));
            return;
        }
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        com.bumptech.glide.Glide.with(this.context).load(this.tilesPhoto.get(i).getImageURL()).into(photoViewHolder.photoView);
        photoViewHolder.photoView.setOnClickListener(new PhotoItemClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        timber.log.Timber.d("viewType : " + i);
        // The view type is the span value. 2 inflates the wide rectangle layout, and any other
        // value falls through to the gallery layout.
        if (i == PhotoType.SPAN_2.getSpan()) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rectangle_image_tile, viewGroup, false);
            return new RectangleTileViewHolder(view);
        }
        // attachToRoot is false because RecyclerView attaches item views itself.
        View galleryView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_gallery, viewGroup, false);
        return new PhotoViewHolder(galleryView);
    }

    /**
     * Each constant's value serves both as the RecyclerView view-type id and as a column span.
     */
    public enum PhotoType {
        SPAN_1(1),
        SPAN_2(2);

        private int value;

        PhotoType(int value) {
            this.value = value;
        }

        public final int getSpan() {
            return this.value;
        }
    }
}
