package me.evtelor.app.views.videoplayer;

import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.LoadingDialogActivity;
import app.ble.scan.ViewUtils;
import app.videoplayer.ClickLoggingListener;
import app.videoplayer.HideControlsClickListener;

import k.h.a.b.b1.e;
import k.h.a.b.i1.l_2;
import k.h.a.b.i1.p_2;
import k.h.a.b.i1.q_2;
import k.h.a.b.n0;
import k.h.a.b.s_2;
import k.h.a.b.t0;
import k.h.a.b.x;
import k.h.a.b.z;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;
import timber.log.Timber;

/**
 * Plays one fixed video. f below is the n0.b callback for state changes.
 */
public final class VideoPlayerActivity extends LoadingDialogActivity implements n0.b {
    public static final int ZERO = 0;
    public t0 exoPlayer;
    public ImageButton exoPlayerPlay;
    public PlayerView exoPlayerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        ((EvtelorAppBar) findViewById(R.id.appBar)).setupAppBarListener(this);
        ViewUtils.setStatusBarColor(this.context.getColor(R.color.color_black_widow), this, false, 4);
        Window window = getWindow();
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null) {
            // Passing 0 clears all system UI visibility flags, so the status and navigation bars
            // stay shown.
            decorView.setSystemUiVisibility(0);
        }
        View playerView = findViewById(R.id.playerView);
        this.exoPlayerView = (PlayerView) playerView;
        View playButton = findViewById(R.id.exoPlayerPlay);
        this.exoPlayerPlay = (ImageButton) playButton;
        getExoPlayerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean released = false;
                Timber.d("p1?.action " + (motionEvent == null ? null : Integer.valueOf(motionEvent.getAction())));
                // Only ACTION_UP (1) acts. A null event never changes playback.
                if (motionEvent != null && motionEvent.getAction() == 1) {
                    released = true;
                }
                // Releasing a touch toggles playback and the controls.
                if (released) {
                    VideoPlayerActivity videoPlayerActivity = VideoPlayerActivity.this;
                    t0 player = videoPlayerActivity.exoPlayer;
                    if (player != null) {
                        player.c(!player.o());
                        Timber.d("onTouch");
                        // While o() is true after the switch, the play button and app bar are
                        // hidden (8 is GONE). Otherwise they are shown (0 is VISIBLE).
                        if (player.o()) {
                            videoPlayerActivity.getExoPlayerPlay().setVisibility(8);
                            ((EvtelorAppBar) videoPlayerActivity.findViewById(R.id.appBar)).setVisibility(8);
                        } else {
                            videoPlayerActivity.getExoPlayerPlay().setVisibility(0);
                            ((EvtelorAppBar) videoPlayerActivity.findViewById(R.id.appBar)).setVisibility(0);
                        }
                    }
                }
                return true;
            }
        });
        getExoPlayerView().setOnClickListener(ClickLoggingListener.INSTANCE);
        getExoPlayerPlay().setOnClickListener(new HideControlsClickListener(this));
        // Any failure here leaves playback unset. exoPlayer may then be null or partly configured,
        // which is why each later use null-checks it.
        try {
            l_2 bandwidthMeter = new l_2();
            k.h.a.b.g1.c trackSelector = new k.h.a.b.g1.c(new k.h.a.b.g1.a.d(bandwidthMeter));
            t0 player = j.r.a0.a.A(this, new z(this), trackSelector, new x());
            // The field is assigned before further configuration, so onStop can still reach the
            // player if a later step throws.
            this.exoPlayer = player;
            player.X();
            player.c.h.addIfAbsent(new s_2.a(this));
            Uri uri = Uri.parse("https://media.example/assets/what_is_app.mp4");
            p_2 dataSourceFactory = new p_2("exoplayer_video", null);
            e extractorsFactory = new e();
            k.h.a.b.e1.s_2 mediaSource = new k.h.a.b.e1.s_2(uri, dataSourceFactory, extractorsFactory, new q_2(), null, 1048576, null);
            getExoPlayerView().setPlayer(this.exoPlayer);
            t0 preparedPlayer = this.exoPlayer;
            preparedPlayer.f(mediaSource, true, true);
            t0 startedPlayer = this.exoPlayer;
            startedPlayer.c(true);
        } catch (Exception ignored) {
            // Playback setup failures are ignored.
        }
    }

    @Override
    public void onHomeClick() {
        super.onHomeClick();
        r.b();
    }

    // Playback state 4 means playback ended: show the controls and rewind.
    @Override
    public void f(boolean playWhenReady, int playbackState) {
        Timber.d("State changed " + playbackState);
        if (playbackState == 4) {
            ((EvtelorAppBar) findViewById(R.id.appBar)).setVisibility(0);
            getExoPlayerPlay().setVisibility(0);
            t0 player = this.exoPlayer;
            if (player != null) {
                player.i(player.F(), 0L);
            }
            t0 pausedPlayer = this.exoPlayer;
            if (pausedPlayer != null) {
                pausedPlayer.c(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        t0 player = this.exoPlayer;
        // The player is null when creation failed inside the setup try block.
        if (player != null) {
            player.V(false);
        }
    }

    public final ImageButton getExoPlayerPlay() {
        return this.exoPlayerPlay;
    }

    public final PlayerView getExoPlayerView() {
        return this.exoPlayerView;
    }
}
