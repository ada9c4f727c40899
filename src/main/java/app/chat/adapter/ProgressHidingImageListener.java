/*
 * Glide listener for a Giphy carousel item that hides the item's loader card once the GIF load
 * ends, whether it succeeds or fails.
 */
package app.chat.adapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProgressHidingImageListener implements RequestListener<GifDrawable> {
    public final GiphyCarouselAdapter.GiphyItemViewHolder holder;

    public ProgressHidingImageListener(GiphyCarouselAdapter.GiphyItemViewHolder giphyItemViewHolder) {
        this.holder = giphyItemViewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target<GifDrawable> target, boolean z) {
        this.holder.loaderCard.setVisibility(8);
        // True tells Glide the failure is handled, so the target's own failure handling, such as
        // an error drawable, is skipped.
        return true;
    }

    @Override
    public boolean onResourceReady(GifDrawable gifDrawable, Object obj, Target<GifDrawable> target, DataSource dataSource, boolean z) {
        this.holder.loaderCard.setVisibility(8);
        // False lets Glide still put the GIF on the target.
        return false;
    }
}
