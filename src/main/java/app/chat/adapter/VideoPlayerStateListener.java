/*
 * ExoPlayer listener for VideoViewerActivity that reacts to playback state changes: once the
 * player is ready, it posts the activity's hideControlsTask to the activity's handler and requires
 * the player to be set.
 */
package app.chat.adapter;

import android.os.Handler;

import com.google.android.exoplayer2.Player;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.views.chat.individualthread.VideoViewerActivity;

public final class VideoPlayerStateListener implements Player.Listener {
    public final VideoViewerActivity activity;
    public VideoPlayerStateListener(VideoViewerActivity videoViewerActivity) {
        super();
        this.activity = videoViewerActivity;
    }

    public void onPlayerStateChanged(boolean z, int i) {
        // 3 and 4 are Player.STATE_READY and Player.STATE_ENDED; other states, such as buffering,
        // are ignored.
        if (i == 3) {
            // With no handler nothing is posted, but when a handler is set, hideControlsTask must
            // be non-null or checkNotNull throws.
            if (this.activity.handler != null) {
                Handler handler = this.activity.handler;
                Runnable runnable = this.activity.hideControlsTask;
                Intrinsics.checkNotNull(runnable);
                handler.post(runnable);
            }
            Objects.requireNonNull(this.activity);
            // An unset videoPlayer throws UninitializedPropertyAccessException here.
            if (this.activity.videoPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
                throw null;
            }
            long currentPosition = this.activity.videoPlayer.getDuration() / 1000;
        } else if (i == 4) {
            VideoViewerActivity videoViewerActivity = this.activity;
            int j = VideoViewerActivity.initialValue;
            // When playback ends, the only effect is a null check on the activity.
            Objects.requireNonNull(videoViewerActivity);
        }
    }

}
