package app.videoplayer;

import app.models.EnabledFlag;
import app.models.RxEventBus;

import k.h.a.b.n0;

public final class PlaybackEndListener implements n0.b {
    @Override // k.h.a.b.n0.b
    public void f(boolean playWhenReady, int playbackState) {
        // playback state 4: the media has finished playing
        if (playbackState == 4) {
            w.a.a.a_4.c("State Ended ===> ");
            int defaultIndex = VideoPlayerFragment.DEFAULT_INDEX;
            RxEventBus eventBus = RxEventBus.INSTANCE;
            // Posts EnabledFlag(true) once per end of playback; other state changes post nothing.
            RxEventBus.post(new EnabledFlag(true));
        }
    }
}
