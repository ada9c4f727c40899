package app.videoplayer;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.views.videoplayer.VideoPlayerActivity;
import kotlin.jvm.internal.Intrinsics;


public final class HideControlsClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public HideControlsClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPlayerActivity this$0 = this.activity;
        int i = VideoPlayerActivity.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ExoPlayer player = this$0.exoPlayer;
        // Nothing changes when there is no player or getPlayWhenReady() is true; otherwise
        // setPlayWhenReady(true) is called before the play button and app bar are hidden.
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
            this$0.getExoPlayerPlay().setVisibility(View.GONE);
            ((EvtelorAppBar) this$0.findViewById(R.id.appBar)).setVisibility(View.GONE);
        }
    }
}
