package app.videoplayer;

import app.models.EnabledFlag;
import app.models.RxEventBus;

import com.google.android.exoplayer2.Player;
import timber.log.Timber;

public final class PlaybackEndListener implements Player.Listener {
    @Override // Player.Listener
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playback state 4: the media has finished playing
        if (playbackState == 4) {
            Timber.d("State Ended ===> ");
            int defaultIndex = VideoPlayerFragment.DEFAULT_INDEX;
            RxEventBus eventBus = RxEventBus.INSTANCE;
            // Posts EnabledFlag(true) once per end of playback; other state changes post nothing.
            RxEventBus.post(new EnabledFlag(true));
        }
    }
}
