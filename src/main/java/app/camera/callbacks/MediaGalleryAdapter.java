/*
 * Feeds a RecyclerView with thumbnails of local media files from mediaList, with a label row in
 * front when hasLabel is set. onCreateViewHolder picks the layout from the view type and from
 * multiSelect, and onBindViewHolder casts the holder by the same multiSelect value, so the two
 * must agree. Binding maps the adapter position back to a list index and loads the file through
 * Glide without caching. It dims items to alpha 0.5 when they are small, too long or unreadable,
 * and flags unreadable files as corrupted on their MediaDetails. Clicks, carrying the list index,
 * go to the SelectionListener.
 */
package app.camera.callbacks;

import android.app.Activity;
import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import android.graphics.drawable.Drawable;
import kotlin.text.StringsKt;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.local.MediaDetails;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MediaGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports no media, and binding indexes it with the label row
     * already taken off.
     */
    public ArrayList<MediaDetails> mediaList;
    /**
     * Used for Glide requests; binding throws UninitializedPropertyAccessException if it is null.
     */
    public Context context;
    /**
     * When null, onBindViewHolder leaves media holders unbound, with no image load and no click
     * handler.
     */
    public SelectionListener listener;
    /**
     * Chooses both the holder layout at creation and the binding path. A holder made under one
     * value fails its cast when bound under the other, so a change needs new holders.
     */
    public boolean multiSelect;
    /**
     * Read only by single-selection binding: when false, small images keep full opacity. The
     * constructor overwrites this default.
     */
    public boolean showSmallImages = true;
    /**
     * Adds one label row at adapter position 0, ahead of all media.
     */
    public boolean hasLabel;

    /**
     * Handed to the click listeners set up in onBindViewHolder, together with the list index, not
     * the adapter position.
     */
    public interface SelectionListener {
        void onMediaLongPressed(int position, MediaDetails mediaDetails);

        void onItemClicked(int position);

        void onSelectionChanged(boolean isSelected);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and hasLabel adds the label row: 5 media give 6 rows, and a
        // null list gives 1.
        int count = 0;
        if (this.mediaList != null) {
            Integer size = this.mediaList.size();
            Intrinsics.checkNotNull(size);
            count = size;
        }
        return hasLabel ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int pos) {
        // Type 1 is the label row, found only at position 0 with hasLabel; everything else is 2,
        // so without a label, position 0 is media.
        return pos == 0 && hasLabel ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Timber.d("localImageUris ");
            // The label row has nothing to bind.
            if (getItemViewType(position) == 1) {
                return;
            }
            // Skip the label item
            if (hasLabel) {
                // Turns the adapter position into a list index: with a label, adapter position 3
                // is mediaList index 2.
                position--;
            }
            // Multi-selection mode
            if (multiSelect) {
                // The stored local image URI is used as a plain file path.
                Uri uri = Uri.fromFile(new File(mediaList.get(position).getLocalImageURI()));
                MultiSelectViewHolder multiSelectViewHolder = (MultiSelectViewHolder) holder;
                SelectionListener listener = this.listener;
                // Everything below, the image load included, runs only when a listener is set.
                if (listener != null) {
                    Context context = this.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(uri, "localFilePath");
                    ArrayList<MediaDetails> list = this.mediaList;
                    Boolean selected = list == null ? null : list.get(position).isSelected();
                    Intrinsics.checkNotNull(selected);
                    boolean isSelected = selected.booleanValue();
                    ArrayList<MediaDetails> itemList = this.mediaList;
                    MediaDetails mediaDetails = itemList == null ? null : itemList.get(position);
                    Intrinsics.checkNotNull(mediaDetails);
                    Intrinsics.checkNotNullExpressionValue(mediaDetails, "imageUrises?.get(decreasedPosition)!!");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(uri, "mediaURL");
                    Intrinsics.checkNotNullParameter(listener, "mediaClickListener");
                    Intrinsics.checkNotNullParameter(mediaDetails, "imageUris");
                    try {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable();
                        // Set the image source
                        requestBuilder = requestBuilder.load(uri);
                        (requestBuilder
                                // Set the option parameters for caching
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                // Cache key changes when the file is modified
                                .signature(new ObjectKey(mediaDetails.getModifiedAt()))
                        ).into(multiSelectViewHolder.photo);
                        multiSelectViewHolder.photo.setAlpha(1f);
                        // Opening ExifInterface on the path is what raises FileNotFoundException
                        // for a missing file; other IOExceptions fall through to the outer catch.
                        // A Uri without a path leaves exif null.
                        ExifInterface exif = uri.getPath() == null ? null : new ExifInterface(uri.getPath());
                        // Tag values default to -1 when absent and are used only in the log line.
                        Integer width2 = exif == null ? null : Integer.valueOf(exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, -1));
                        Integer height2 = exif != null ? Integer.valueOf(exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, -1)) : null;
                        Timber.d("Adapter bind -----> width : " + mediaDetails.getWidth() + " height : " + mediaDetails.getHeight() + " width " + width2 + " height " + height2 + " duration " + mediaDetails.getDuration());
                        // Select image/video
                        if (isSelected) {
                            // Both branches run so a recycled holder never keeps an old selection
                            // state; INVISIBLE keeps the indicator's space in the layout.
                            multiSelectViewHolder.indicator.setVisibility(View.VISIBLE);
                        } else {
                            multiSelectViewHolder.indicator.setVisibility(View.INVISIBLE);
                        }
                        Timber.d(Intrinsics.stringPlus("rotation =======> ", mediaDetails.getOrientation()));
                        // Set the opacity based on width and height
                        if (mediaDetails.getWidth() >= 360 && mediaDetails.getHeight() >= 360) {
                            multiSelectViewHolder.photo.setAlpha(1f);
                        }else{
                            multiSelectViewHolder.photo.setAlpha(0.5f);
                        }
                    } catch (FileNotFoundException e) {
                        // An unreadable file is dimmed and flagged on its MediaDetails, and its
                        // click handler is still attached below.
                        multiSelectViewHolder.photo.setAlpha(0.5f);
                        mediaDetails.setFileCorrupted(true);
                        Timber.d(Intrinsics.stringPlus("ERROR : ", e.getLocalizedMessage()));
                    }
                    // position is the list index here, not the adapter position.
                    multiSelectViewHolder.itemView.setOnClickListener(new GalleryItemClickListener(multiSelectViewHolder, mediaDetails, listener, position));
                }
            } else {
                Uri uri = Uri.fromFile(new File(mediaList.get(position).getLocalImageURI()));
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                SelectionListener listener = this.listener;
                if (listener != null) {
                    Context context = this.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(uri, "localFilePath");
                    ArrayList<MediaDetails> list = this.mediaList;
                    // Case-sensitive substring test: video/mp4 counts as video, VIDEO/MP4 does
                    // not.
                    Boolean video = list == null ? null : StringsKt.contains(list.get(position).getMimeType(), "video", false);
                    Intrinsics.checkNotNull(video);
                    boolean isVideo = video.booleanValue();
                    ArrayList<MediaDetails> itemList = this.mediaList;
                    MediaDetails mediaDetails = itemList == null ? null : itemList.get(position);
                    Intrinsics.checkNotNull(mediaDetails);
                    Intrinsics.checkNotNullExpressionValue(mediaDetails, "imageUrises?.get(decreasedPosition)!!");
                    boolean showSmall = this.showSmallImages;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(uri, "mediaURL");
                    Intrinsics.checkNotNullParameter(listener, "mediaClickListener");
                    Intrinsics.checkNotNullParameter(mediaDetails, "imageUris");
                    try {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable();
                        // Set the image source
                        requestBuilder = requestBuilder.load(uri);
                        (requestBuilder
                                // Set the option parameters for caching
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                // Cache key changes when the file is modified
                                .signature(new ObjectKey(mediaDetails.getModifiedAt()))
                        ).into(mediaViewHolder.photo);
                        mediaViewHolder.photo.setAlpha(1f);
                        ExifInterface exif = uri.getPath() == null ? null : new ExifInterface(uri.getPath());
                        Integer width2 = exif == null ? null : Integer.valueOf(exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, -1));
                        Integer height2 = exif == null ? null : Integer.valueOf(exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, -1));
                        Timber.d(Intrinsics.stringPlus("rotation =======> ", mediaDetails.getOrientation()));
                        // Set the opacity based on width and height
                        if (!isVideo) {
                            // Small images are dimmed only while showSmallImages is true: a
                            // 300x800 image is at 0.5 with it and at 1.0 without it. Videos skip
                            // this rule.
                            if ((mediaDetails.getWidth() >= 360 && mediaDetails.getHeight() >= 360) || !showSmall) {
                                mediaViewHolder.photo.setAlpha(1f);
                                Timber.d(Intrinsics.stringPlus("Greater than ", showSmall));
                            } else {
                                mediaViewHolder.photo.setAlpha(0.5f);
                                Timber.d("Less than " + showSmall + " width " + width2 + " height " + height2);
                            }
                        }
                        // Show video image with play button
                        if (isVideo) {
                            mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
                            // A duration of exactly 300000 is kept at full opacity; only longer
                            // ones are dimmed.
                            if (mediaDetails.getDuration() > 300000) {
                                mediaViewHolder.photo.setAlpha(0.5f);
                            } else {
                                mediaViewHolder.photo.setAlpha(1f);
                            }
                        } else {
                            // Reset on every non-video bind, since a recycled holder may still
                            // show the icon.
                            mediaViewHolder.playIcon.setVisibility(View.GONE);
                        }
                    } catch (FileNotFoundException e) {
                        // Same handling as in multi-selection; the play icon keeps whatever
                        // visibility the holder already had.
                        mediaViewHolder.photo.setAlpha(0.5f);
                        mediaDetails.setFileCorrupted(true);
                        Timber.d(Intrinsics.stringPlus("ERROR : ", e.getLocalizedMessage()));
                    }
                    Timber.d(new StringBuilder().append("Single selection -----> width : ").append(mediaDetails.getWidth()).append(" height : ").append(mediaDetails.getHeight()).append(" decreasedPosition===> ").append(position).append(" path : ").append(mediaDetails.getLocalImageURI()).append(" position: ").append(mediaViewHolder.getLayoutPosition()).append(" duration : ").append(mediaDetails.getDuration()).toString());
                    mediaViewHolder.itemView.setOnClickListener(new MediaItemClickListener(mediaViewHolder, listener, position, mediaDetails));
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, checked exceptions included, instead of
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parameter is the view type from getItemViewType, where 1 is the label row.
        if (pos == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_label_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new LabelViewHolder(inflate);
        }
        RecyclerView.ViewHolder viewHolder;
        // The media holder type follows multiSelect at creation time.
        if (!multiSelect) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            viewHolder = new MediaViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiselect_image_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            viewHolder = new MultiSelectViewHolder(inflate);
        }
        return viewHolder;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Stable ids are switched on whatever value the caller passes.
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so with a label the label row is 0 and the first media
        // item is 1.
        return (long) position;
    }

    // Rethrows checked exceptions (such as those of ExifInterface) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the exception escapes as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Holder for single-selection items: the thumbnail and a play icon shown for videos.
     */
    public final static class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final ImageView playIcon;

        public MediaViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View photoView = view.findViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(photoView, "itemView.findViewById<ImageView>(R.id.photo)");
            this.photo = (ImageView) photoView;
            View playIconView = view.findViewById(R.id.playIcon);
            Intrinsics.checkNotNullExpressionValue(playIconView, "itemView.findViewById(R.id.playIcon)");
            this.playIcon = (ImageView) playIconView;
        }
    }

    /**
     * Holder for multi-selection items: the thumbnail and the selection indicator.
     */
    public final static class MultiSelectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final RelativeLayout indicator;

        public MultiSelectViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View photoView = view.findViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(photoView, "itemView.findViewById<ImageView>(R.id.photo)");
            this.photo = (ImageView) photoView;
            View indicatorView = view.findViewById(R.id.indicator);
            Intrinsics.checkNotNullExpressionValue(indicatorView, "itemView.findViewById(R.id.indicator)");
            this.indicator = (RelativeLayout) indicatorView;
        }
    }

    public final static class LabelViewHolder extends RecyclerView.ViewHolder {
        public LabelViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Only checks that the layout has a screenLabel TextView and keeps no reference, so
            // the label text is whatever the layout holds.
            Intrinsics.checkNotNullExpressionValue((TextView) view.findViewById(R.id.screenLabel), "itemView.screenLabel");
        }
    }

    /**
     * activity and childFragmentManager must not be null but are not stored, while mediaList may
     * be null.
     */
    public MediaGalleryAdapter(ArrayList<MediaDetails> mediaList, Context context, Activity activity, FragmentManager childFragmentManager, boolean hasLabel, boolean showSmallImages) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(childFragmentManager, "fragmentManager");
        this.mediaList = mediaList;
        this.context = context;
        this.hasLabel = hasLabel;
        this.showSmallImages = showSmallImages;
    }
}
