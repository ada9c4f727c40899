/*
 * Stateless click listener that only writes a "Click" debug log through Timber; the shared
 * INSTANCE can serve every view it is set on.
 */
package app.videoplayer;

import android.view.View;

import me.evtelor.app.views.videoplayer.VideoPlayerActivity;
import timber.log.Timber;

public final class ClickLoggingListener implements View.OnClickListener {
    public static final ClickLoggingListener INSTANCE = new ClickLoggingListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = VideoPlayerActivity.ZERO;
        Timber.d("Click");
    }
}
