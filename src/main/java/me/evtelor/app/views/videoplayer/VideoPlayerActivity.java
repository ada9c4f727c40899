/*
 * Plays one video from the evtelor.introVideoUrl system property, or from a fixed default URL, in
 * a player view. onCreate wires up the views and the touch toggle, then builds an ExoPlayer with
 * adaptive track selection and a progressive HTTP source, prepares it and starts playback.
 * Registered as a listener, the activity shows the controls and rewinds when playback ends.
 * Lifecycle methods re-prepare an idle player on start, stop it on stop, and release it on
 * destroy.
 */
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

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;
import timber.log.Timber;

/**
 * Plays one fixed video. onPlayerStateChanged below is the Player.Listener callback for state changes.
 */
public final class VideoPlayerActivity extends LoadingDialogActivity implements Player.Listener {
    public static final int ZERO = 0;
    /**
     * This stays null if building the player throws, and it is set back to null in onDestroy.
     * Every use outside the setup block checks it.
     */
    public ExoPlayer exoPlayer;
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
        // This clears any system UI flags on the decor view, so the system bars use their default
        // visibility.
        if (decorView != null) {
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
                // Action 1 is MotionEvent.ACTION_UP. Any other action is only logged.
                if (motionEvent != null && motionEvent.getAction() == 1) {
                    released = true;
                }
                // Releasing a touch toggles playback and the controls.
                if (released) {
                    VideoPlayerActivity videoPlayerActivity = VideoPlayerActivity.this;
                    ExoPlayer player = videoPlayerActivity.exoPlayer;
                    if (player != null) {
                        // This flips the play request: a playing video pauses and a paused one
                        // resumes.
                        player.setPlayWhenReady(!player.getPlayWhenReady());
                        Timber.d("onTouch");
                        // While getPlayWhenReady() is true after the switch, the play button and app bar are
                        // hidden (8 is GONE). Otherwise they are shown (0 is VISIBLE).
                        if (player.getPlayWhenReady()) {
                            videoPlayerActivity.getExoPlayerPlay().setVisibility(8);
                            ((EvtelorAppBar) videoPlayerActivity.findViewById(R.id.appBar)).setVisibility(8);
                        } else {
                            videoPlayerActivity.getExoPlayerPlay().setVisibility(0);
                            ((EvtelorAppBar) videoPlayerActivity.findViewById(R.id.appBar)).setVisibility(0);
                        }
                    }
                }
                // Returning true consumes every event, so the view's own touch handling, including
                // click dispatch, does not run.
                return true;
            }
        });
        getExoPlayerView().setOnClickListener(ClickLoggingListener.INSTANCE);
        getExoPlayerPlay().setOnClickListener(new HideControlsClickListener(this));
        // If the build throws, exoPlayer stays null. If a later step throws, the player exists and
        // is listened to but may never be prepared.
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            // The bandwidth meter feeds the adaptive track selector's choices.
            ExoPlayer player = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).setLoadControl(new DefaultLoadControl()).build();
            this.exoPlayer = player;
            player.addListener(this);
            Uri uri = Uri.parse(System.getProperty("evtelor.introVideoUrl", "https://media.example/assets/what_is_app.mp4"));
            // The user agent string is sent with each HTTP request for the media.
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The source checks whether to keep loading after every 1048576 bytes (1 MiB) read.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));
            // The view is attached before the media is set and prepared.
            getExoPlayerView().setPlayer(this.exoPlayer);
            ExoPlayer preparedPlayer = this.exoPlayer;
            // true resets the position, so playback begins at the default start.
            preparedPlayer.setMediaSource(mediaSource, true);
            preparedPlayer.prepare();
            ExoPlayer startedPlayer = this.exoPlayer;
            // Playback starts as soon as enough media is buffered.
            startedPlayer.setPlayWhenReady(true);
        } catch (Exception ignored) {
            // Playback setup failures are ignored.
        }
    }

    @Override
    public void onHomeClick() {
        super.onHomeClick();
        // The app bar's home button acts like back, through the OnBackPressedDispatcher.
        getOnBackPressedDispatcher().onBackPressed();
    }

    // Playback state 4 means playback ended: show the controls and rewind.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Timber.d("State changed " + playbackState);
        // When playback ends, seeking to 0 of the current item and clearing playWhenReady leaves
        // the video paused at its start with controls visible, so the next touch release plays it
        // again.
        if (playbackState == 4) {
            ((EvtelorAppBar) findViewById(R.id.appBar)).setVisibility(0);
            getExoPlayerPlay().setVisibility(0);
            ExoPlayer player = this.exoPlayer;
            if (player != null) {
                player.seekTo(player.getCurrentMediaItemIndex(), 0L);
            }
            ExoPlayer pausedPlayer = this.exoPlayer;
            if (pausedPlayer != null) {
                pausedPlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ExoPlayer player = this.exoPlayer;
        // stop() in onStop leaves the player in STATE_IDLE with its media kept, so prepare()
        // reloads it when the activity is visible again. On the first start the player is already
        // prepared and this is skipped.
        if (player != null && player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onDestroy() {
        // The listener and view are detached before release, so no callback or rendering reaches a
        // released player. Nulling the field makes the other null checks skip it.
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.removeListener(this);
            getExoPlayerView().setPlayer(null);
            player.release();
            this.exoPlayer = null;
        }
        super.onDestroy();
    }

    public final ImageButton getExoPlayerPlay() {
        return this.exoPlayerPlay;
    }

    public final PlayerView getExoPlayerView() {
        return this.exoPlayerView;
    }
}
