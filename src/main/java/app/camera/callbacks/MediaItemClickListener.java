/*
 * Click handler for one gallery cell outside multi-select. A fully opaque photo reports a plain
 * item click at the position captured at bind time. Any other alpha reports a selection change
 * carrying the media's corrupted-file flag. Unlike the multi-select handler, it leaves the media's
 * source type unchanged.
 */
package app.camera.callbacks;

import android.view.View;

import me.evtelor.app.data.local.MediaDetails;
import kotlin.jvm.internal.Intrinsics;


public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaGalleryAdapter.MediaViewHolder holder;
    public final MediaGalleryAdapter.SelectionListener mediaClickListener;
    public final int position;
    public final MediaDetails mediaDetails;

    public MediaItemClickListener(MediaGalleryAdapter.MediaViewHolder holder, MediaGalleryAdapter.SelectionListener mediaClickListener,
                                  int position, MediaDetails mediaDetails) {
        this.holder = holder;
        this.mediaClickListener = mediaClickListener;
        this.position = position;
        this.mediaDetails = mediaDetails;
    }

    @Override
    public final void onClick(View view) {
        MediaGalleryAdapter.MediaViewHolder holder = this.holder;
        MediaGalleryAdapter.SelectionListener mediaClickListener = this.mediaClickListener;
        int position = this.position;
        MediaDetails mediaDetails = this.mediaDetails;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(mediaClickListener, "$mediaClickListener");
        Intrinsics.checkNotNullParameter(mediaDetails, "$imageUris");
        // Exact float test; any alpha other than 1.0, such as a dimmed cell, goes to the selection
        // branch.
        if (holder.photo.getAlpha() == 1.0F) {
            // The position is the one captured when the listener was created, not the item's
            // current adapter position.
            mediaClickListener.onItemClicked(position);
        } else {
            mediaClickListener.onSelectionChanged(mediaDetails.isFileCorrupted());
        }
    }
}
