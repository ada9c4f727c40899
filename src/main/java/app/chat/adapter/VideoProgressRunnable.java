/*
 * Shows the video's remaining time and schedules follow-up work. It subtracts the current position
 * from the duration in milliseconds, formats the result as minutes and zero-padded seconds, and
 * writes it into the remaining-duration view if that view exists. It then posts the activity's
 * hideControlsTask, not itself, one second later on the activity's handler. The player and player
 * view must both be initialized, or an uninitialized-property exception is thrown.
 */
package app.chat.adapter;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.R;
import me.evtelor.app.views.chat.individualthread.VideoViewerActivity;

public final class VideoProgressRunnable implements Runnable {
    public final VideoViewerActivity activity;

    public VideoProgressRunnable(VideoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoViewerActivity videoActivity = activity;
        com.google.android.exoplayer2.ExoPlayer player = videoActivity.videoPlayer;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
            throw null;
        }
        long duration = player.getDuration();
        com.google.android.exoplayer2.ExoPlayer currentPlayer = videoActivity.videoPlayer;
        if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
            throw null;
        }
        long position = duration - currentPlayer.getCurrentPosition();
        timber.log.Timber.d(" positoin : " + position);
        FrameLayout playerView = videoActivity.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        } else {
            TextView remainingView = (TextView) playerView.findViewById(R.id.exoRemainingDuration);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Example: 125500 ms remaining gives 2 minutes and 125 % 60 = 5 seconds, displayed as
            // 2:05.
            long minutes = unit.toMinutes(position);
            long seconds = unit.toSeconds(position) % 60;
            String seconds2 = String.valueOf(seconds);
            // One leading zero is enough because the modulo keeps non-negative seconds below 60.
            if (seconds < 10L) {
                seconds2 = "0" + seconds;
            }

            if (remainingView != null) {
                remainingView.setText(minutes + ":" + seconds2);
            }

            Handler handler = videoActivity.handler;
            if (handler != null) {
                // A null handler skips scheduling entirely, while a handler with a null task
                // throws a NullPointerException from checkNotNull.
                Runnable task = videoActivity.hideControlsTask;
                Intrinsics.checkNotNull(task);
                handler.postDelayed(task, 1000L);
            }

        }
    }
}
