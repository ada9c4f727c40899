package app.editprofile.observers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.local.MediaDetails;

/**
 * RecyclerView.Adapter for the photo tile field.
 *
 * @property listener a listener for detecting changes to a single tile, or the tile order
 * @property context the context used for loading the images
 * @property tiles a list of MediaDetails that are the data items for the RecyclerView
 */
public final class PhotoTilesAdapter extends RecyclerView.Adapter implements SwipeMoveCallback {
    public final TileClickListener listener;
    public final Context context;
    /**
     * The list is held by reference, not copied. Count and binding read it live, so every change
     * to it needs a matching notify call.
     */
    public final ArrayList<MediaDetails> tiles;

    public PhotoTilesAdapter(TileClickListener listener, Context context, ArrayList<MediaDetails> tiles) {
        super();

        this.listener = listener;
        this.context = context;
        this.tiles = tiles;
    }

    @Override
    public int getItemCount() {
        return this.tiles.size();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        this.listener.onTilesReordered(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TileViewHolder holder = (TileViewHolder) viewHolder;

        // the remote image is used when present and not empty, otherwise the local one
        if (this.tiles.get(position).getRemoteImageURL() != null) {
            String remoteImageURL = this.tiles.get(position).getRemoteImageURL();

            Boolean bool = remoteImageURL == null ? null : remoteImageURL.length() > 0;

            if (bool) {
                com.bumptech.glide.Glide.with(this.context).load(this.tiles.get(position).getRemoteImageURL()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.photoView);
            } else {
                com.bumptech.glide.Glide.with(this.context).load(this.tiles.get(position).getLocalImageURI()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.photoView);
            }
        } else {
            com.bumptech.glide.Glide.with(this.context).load(this.tiles.get(position).getLocalImageURI()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.photoView);
        }

        // A new listener is set on every bind. It keeps the holder, so the value reported on click
        // is read at click time, not fixed at bind.
        holder.removeButton.setOnClickListener(new PhotoTileClickListener(this, holder));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the view itself. The parent is passed
        // only for its layout params.
        View inflate = from.inflate(R.layout.image_column, viewGroup, false);

        return new TileViewHolder(inflate);
    }

    /**
     * Left empty: a swipe changes nothing in this adapter.
     */
    @Override
    public void onItemDismissed(int position) {
    }

    /**
     * Ids equal positions, so they change when tiles move and do not identify a tile across
     * reorders.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Listener interface to handle user actions on photo tiles.
     */
    public interface TileClickListener {
        /**
         * Called when the remove button of a tile is clicked.
         *
         * @param position the index of the clicked tile
         * @param size the current size of the tile set
         */
        void onTileClicked(int position, int size);

        /**
         * Called when a tile is moved and the data in the set can be rearranged.
         *
         * @param fromIndex the index of the tile that was moved, also it is now at toIndex
         * @param toIndex the index where the tile was moved, also it was at fromIndex previously
         */
        void onTilesReordered(int fromIndex, int toIndex);
    }

    public static final class TileViewHolder extends RecyclerView.ViewHolder {
        /**
         * The tile itself, an image view.
         */
        public final ImageView photoView;
        /**
         * The button for removing the image.
         */
        public final ImageView removeButton;

        public TileViewHolder(View view) {
            super(view);

            // R.layout.image_column must contain both ids. A missing remove button leaves a null
            // field that throws when bind sets its listener.
            View findViewById = view.findViewById(R.id.photo);
            this.photoView = (ImageView) findViewById;

            View findViewById2 = view.findViewById(R.id.removePhotoButton);
            this.removeButton = (ImageView) findViewById2;
        }
    }
}
