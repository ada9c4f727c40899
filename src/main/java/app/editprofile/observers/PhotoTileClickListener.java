package app.editprofile.observers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An OnClickListener that handles the user pressing the removePhotoButton on an image tile.
 *
 * It calls the onTileClicked method of the adapter's listener with the tile's position and the tile count.
 *
 * @property adapter the PhotoTilesAdapter that was set on the RecyclerView
 * @property holder a reference to this listener's tile
 */
public final class PhotoTileClickListener implements View.OnClickListener {
    public final PhotoTilesAdapter adapter;
    public final PhotoTilesAdapter.TileViewHolder holder;

    public PhotoTileClickListener(PhotoTilesAdapter adapter, PhotoTilesAdapter.TileViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PhotoTilesAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // Reads holder.getAdapterPosition() when clicked, not at bind time, and passes it with the
        // adapter's current tile count.
        adapter.listener.onTileClicked(holder.getAdapterPosition(), adapter.getItemCount());
    }
}
