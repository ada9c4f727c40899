/*
 * Full-screen player for one video whose URI string arrives in the "videoPath" intent extra.
 * onCreate inflates the layout, wires the app bar and clears system UI flags. onPostCreate, which
 * the platform runs after onCreate, finds the PlayerView, builds an ExoPlayer, attaches it, and
 * loads a progressive media source that is prepared but not playing. Tapping the player view shows
 * or hides the app bar and the player's controller together, and the home and popup-menu buttons
 * both go back. onPause pauses playback and onDestroy releases the player; both require that
 * onPostCreate assigned videoPlayer.
 */
package me.evtelor.app.views.chat.individualthread;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.LoadingDialogActivity;
import app.ble.scan.ViewUtils;
import app.chat.adapter.MuteToggleListener;
import app.chat.adapter.VideoPlayerStateListener;
import app.chat.adapter.VideoProgressRunnable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;


import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VideoViewerActivity extends LoadingDialogActivity implements View.OnClickListener {
    public static final int initialValue = 0;
    public PlayerView playerView;
    /**
     * Assigned only in onPostCreate; stays null if building the player throws there.
     */
    public ExoPlayer videoPlayer;
    public Handler handler;
    public Runnable hideControlsTask;
    public Uri videoUri;
    /**
     * The player's volume as read right after it is built in onPostCreate.
     */
    public float volume;
    public boolean isPaused;

    @Override
    public void onHomeClick() {
        super.onHomeClick();
        // Routes the home action through the back dispatcher, so it behaves like a back press.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The checks are separate ifs, not else-ifs, but a view has one id, so at most one branch
        // runs.
        if (v.getId() == R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        if (v.getId() == R.id.popUpMenu) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // A tap on the player view toggles the chrome, using the app bar's current visibility as
        // the single source of truth for both views.
        if (v.getId() == R.id.player_view_lib) {
            Timber.Tree logger = Timber.asTree();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" videoViewerAppBar.visibility ");
            stringBuilder.append(((EvtelorAppBar) findViewById(R.id.videoViewerAppBar)).getVisibility());
            stringBuilder.append(' ');
            logger.d(stringBuilder.toString());
            // A visibility of 0 is View.VISIBLE, so a visible bar means this tap hides the bar and
            // the controller; any other value shows them.
            if (((EvtelorAppBar) findViewById(R.id.videoViewerAppBar)).getVisibility() == 0) {
                EvtelorAppBar evtelorAppBar = (EvtelorAppBar) findViewById(R.id.videoViewerAppBar);
                Intrinsics.checkNotNullExpressionValue(evtelorAppBar, "videoViewerAppBar");
                ViewUtils.hide(evtelorAppBar);
                // PlayerView is a FrameLayout, so the field can be read through this type; a null
                // field means onPostCreate never ran, and the code throws instead.
                FrameLayout frameLayout = this.playerView;
                if (frameLayout != null) {
                    // The controller is looked up inside the player view, so it is hidden together
                    // with the app bar and they stay in step.
                    View findViewById = frameLayout.findViewById(R.id.controller);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "playerView.findViewById<\u2026eLayout>(R.id.controller)");
                    ViewUtils.hide(findViewById);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
            } else {
                EvtelorAppBar evtelorAppBar2 = (EvtelorAppBar) findViewById(R.id.videoViewerAppBar);
                Intrinsics.checkNotNullExpressionValue(evtelorAppBar2, "videoViewerAppBar");
                ViewUtils.show(evtelorAppBar2);
                FrameLayout frameLayout2 = this.playerView;
                if (frameLayout2 != null) {
                    View findViewById2 = frameLayout2.findViewById(R.id.controller);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "playerView.findViewById<\u2026eLayout>(R.id.controller)");
                    ViewUtils.show(findViewById2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_video_viewer);
        ((EvtelorAppBar) findViewById(R.id.videoViewerAppBar)).setupAppBarListener(this);
        ViewUtils.setStatusBarColor(-16777216, this, false, 4);
        Window window = getWindow();
        // getWindow() is null-checked before the decor view is read.
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView != null) {
            // Setting the flags to 0 clears any fullscreen or hide-navigation flags, so the system
            // bars stay shown.
            decorView.setSystemUiVisibility(0);
        }
        // The task and the handler are created here, so both exist before onPostCreate and any
        // later callbacks run; new Handler() binds to this thread's looper, which is the main
        // thread in onCreate.
        this.hideControlsTask = new VideoProgressRunnable(this);
        this.handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExoPlayer t0Var = this.videoPlayer;
        if (t0Var != null) {
            // Frees the player's codecs and buffers; this throws if videoPlayer was never
            // assigned.
            t0Var.release();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
            throw null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ExoPlayer t0Var = this.videoPlayer;
        if (t0Var != null) {
            // Pauses without releasing, so the buffered position is kept; this class never sets
            // playWhenReady back to true itself.
            t0Var.setPlayWhenReady(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
            throw null;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The player view is looked up here rather than in onCreate; by this point onCreate has
        // already set the content view.
        View findViewById = findViewById(R.id.player_view_lib);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.player_view_lib)");
        this.playerView = (PlayerView) findViewById;
        FrameLayout frameLayout = this.playerView;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        // Registers this activity's onClick for taps on the player, which drives the show/hide
        // toggle.
        frameLayout.setOnClickListener(this);
        frameLayout = this.playerView;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        ImageButton imageButton = (ImageButton) frameLayout.findViewById(R.id.audioStatusBtn);
        // The mute button is optional in the layout; when it is absent, no mute handling is wired.
        if (imageButton != null) {
            imageButton.setOnClickListener(new MuteToggleListener(this, imageButton));
        }
        try {
            // The player is built with an adaptive track selector, a bandwidth meter and the
            // default load control; any exception is printed and then swallowed, leaving
            // videoPlayer null.
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            ExoPlayer simpleInstance = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setBandwidthMeter(defaultBandwidthMeter).setLoadControl(new DefaultLoadControl()).build();
            Intrinsics.checkNotNullExpressionValue(simpleInstance, "newSimpleInstance(this, trackSelector)");
            this.videoPlayer = simpleInstance;
            this.volume = simpleInstance.getVolume();

            frameLayout = this.playerView;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            // Focus goes to the player view so it receives key events.
            frameLayout.requestFocus();
            PlayerView playerView = this.playerView;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            playerView.setResizeMode(0);
            playerView = this.playerView;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            simpleInstance = this.videoPlayer;
            if (simpleInstance != null) {
                // The player is attached to the view only after playerView and videoPlayer have
                // both been checked as non-null.
                playerView.setPlayer(simpleInstance);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
                throw null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // A missing "videoPath" extra makes the parse or the following null check throw, and that
        // happens outside any try.
        this.videoUri = Uri.parse(getIntent().getStringExtra("videoPath"));
        Intrinsics.checkNotNull(this.videoUri);
        try {
            // The data source factory carries a user agent built from the app name and its own
            // bandwidth meter, so local and network URIs can both be read.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), new DefaultBandwidthMeter.Builder(this).build());
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // 1048576 bytes is 1 MiB, so the loader checks whether to keep loading after every 1
            // MiB read.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(this.videoUri));
            Intrinsics.checkNotNullExpressionValue(mediaSource, "Factory(dataSourceFactor\u2026 .createMediaSource(mUri)");
            ExoPlayer simpleInstance = this.videoPlayer;
            if (simpleInstance != null) {
                // Passing true resets playback to the start of the new source; prepare() then
                // begins buffering, and playWhenReady false holds playback until something sets it
                // true.
                simpleInstance.setMediaSource(mediaSource, true);
                simpleInstance.prepare();
                simpleInstance = this.videoPlayer;
                if (simpleInstance != null) {
                    simpleInstance.setPlayWhenReady(false);
                    simpleInstance = this.videoPlayer;
                    if (simpleInstance != null) {
                        VideoPlayerStateListener stateListener = new VideoPlayerStateListener(this);
                        // Registers the state listener with the underlying player.
                        simpleInstance.addListener(stateListener);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
                throw null;
            }
            // If the first try left videoPlayer null, one of these throws fires; the catch below
            // logs it, so the activity stays open without a player.
            Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
            throw null;
        } catch (Exception exception) {
            exception.printStackTrace();
            Timber.Tree logger = Timber.asTree();
            String message = exception.getMessage();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Error ===> ");
            stringBuilder.append(message);
            logger.d(stringBuilder.toString());
        }
    }

    @Override
    public void onOptionMenuClick() {
        String stringExtra;
        File file;
        // Shows the loading dialog, then builds a File for "/demoapp/outs.mp4" under the external
        // storage root whenever the extra is present; the method ends there.
        LoadingDialogActivity.showLoadingDialogWithDefaults(this, false, 1, null);
        stringExtra = getIntent().getStringExtra("videoPath");
        if (stringExtra != null) {
            Intrinsics.checkNotNullParameter(stringExtra, "path");
            file = new File(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().toString(), "/demoapp/outs.mp4"));
        }
    }
}
