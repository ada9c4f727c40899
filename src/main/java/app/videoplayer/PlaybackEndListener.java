/*
 * Player listener that posts EnabledFlag(true) on RxEventBus once playback reaches the ended
 * state; VideoPlayerFragment adds one on each onStart.
 */
package app.videoplayer;

import app.models.EnabledFlag;
import app.models.RxEventBus;

import com.google.android.exoplayer2.Player;

public final class PlaybackEndListener implements Player.Listener {
    @Override // k.h.a.b.n0.b
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playback state 4: the media has finished playing
        if (playbackState == 4) {
            timber.log.Timber.d("State Ended ===> ");
            int defaultIndex = VideoPlayerFragment.DEFAULT_INDEX;
            RxEventBus eventBus = RxEventBus.INSTANCE;
            // Posted for every callback that reports state 4, whatever playWhenReady is.
            RxEventBus.post(new EnabledFlag(true));
        }
    }
}
