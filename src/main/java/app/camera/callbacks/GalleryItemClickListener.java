/*
 * Click handler for one multi-select gallery cell. The photo view's alpha serves as a state flag.
 * A fully opaque photo marks the media as "chosen" and is reported to the selection listener as a
 * long press at the captured position. Any other alpha reports a selection change carrying the
 * media's corrupted-file flag.
 */
package app.camera.callbacks;

import android.view.View;

import me.evtelor.app.data.local.MediaDetails;
import kotlin.jvm.internal.Intrinsics;


public final class GalleryItemClickListener implements View.OnClickListener {
    public final MediaGalleryAdapter.MultiSelectViewHolder holder;
    public final MediaDetails mediaDetails;
    public final MediaGalleryAdapter.SelectionListener mediaClickListener;
    public final int position;

    /**
     * Holder, media, listener and position are captured when the cell is bound. A click reports
     * that position even if the adapter has since moved the item.
     */
    public GalleryItemClickListener(MediaGalleryAdapter.MultiSelectViewHolder holder, MediaDetails mediaDetails,
                                    MediaGalleryAdapter.SelectionListener mediaClickListener, int position) {
        this.holder = holder;
        this.mediaDetails = mediaDetails;
        this.mediaClickListener = mediaClickListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MediaGalleryAdapter.MultiSelectViewHolder holder = this.holder;
        MediaDetails mediaDetails = this.mediaDetails;
        MediaGalleryAdapter.SelectionListener mediaClickListener = this.mediaClickListener;
        int position = this.position;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(mediaDetails, "$imageUris");
        Intrinsics.checkNotNullParameter(mediaClickListener, "$mediaClickListener");
        // Exact float comparison: only alpha 1.0 takes this branch, and a dimmed value such as 0.5
        // falls to the else branch.
        if (holder.photo.getAlpha() == 1.0F) {
            // The source type is set on the shared MediaDetails before the listener runs, so the
            // listener sees it.
            mediaDetails.setSourceType("chosen");
            mediaClickListener.onMediaLongPressed(position, mediaDetails);
        } else {
            mediaClickListener.onSelectionChanged(mediaDetails.isFileCorrupted());
        }
    }
}
