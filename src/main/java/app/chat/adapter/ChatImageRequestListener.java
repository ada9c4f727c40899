/*
 * Glide listener for chat image loads that only logs each outcome through Timber and leaves
 * Glide's handling of the load unchanged.
 */
package app.chat.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class ChatImageRequestListener implements RequestListener<Drawable> {
    public ChatImageRequestListener() {
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
        timber.log.Timber.d(Intrinsics.stringPlus("onLoadFailed ", e.getMessage()));
        // Returning false lets Glide go on with its normal failure handling, such as showing an
        // error drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        timber.log.Timber.d("onResourceReady ");
        // False lets Glide place the loaded drawable on the target as usual.
        return false;
    }

}
