/*
 * Hosts a zoomable ExoPlayer screen that talks to the rest of the app through RxEventBus. onStart
 * subscribes AppBarToggleObserver to PlayerControlState events and attaches a PlayerZoomController
 * whose tap posts an EnabledFlag and whose dismiss finishes the activity. It then chooses a media
 * source from the URI's last path segment, prepares it and adds PlaybackEndListener. onStop
 * disposes the subscription and releases the player, so the two must alternate. The layout from
 * onCreateView has to contain the view IDs that onStart looks up.
 */
package app.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.ble.scan.ViewUtils;

import app.models.EnabledFlag;
import app.models.PlayerControlState;
import app.models.RxEventBus;

import app.ui.LoadingDialogFragment;

import app.ui.animation2.PlayerZoomController;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.ui.PlayerView;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.Objects;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plays one fixed clip in playerView. onStart builds the player when absent and onStop releases it,
 * so each onStart after an onStop builds a fresh player.
 */
public final class VideoPlayerFragment extends LoadingDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null before the first onStart and after each onStop; onStart sets it, and every later use
     * checks for null.
     */
    public ExoPlayer player;
    /**
     * Holds the bus observer so onStop can cancel it; null whenever no subscription is active.
     */
    private io.reactivex.disposables.Disposable busSubscription;

    @Override
    public void onStart() {
        super.onStart();
        // The controller hides itself after 5000 ms (5 s) without interaction. The view and its
        // playerView must already exist here, because the cast result is dereferenced.
        View view = getView();
        ((PlayerView) (view == null ? null : view.findViewById(me.evtelor.app.R.id.playerView))).setControllerShowTimeoutMs(5000);
        // Each onStart registers an observer for PlayerControlState events; onStop disposes it.
        RxEventBus eventBus = RxEventBus.INSTANCE;
        // eventsOfType narrows the bus stream to PlayerControlState events, which
        // AppBarToggleObserver then casts.
        io.reactivex.Observable events = RxEventBus.eventsOfType(PlayerControlState.class);
        AppBarToggleObserver onNext = new AppBarToggleObserver(this);
        // With ON_ERROR_MISSING, an error from the stream goes to RxJavaPlugins as
        // OnErrorNotImplementedException instead of being handled here; completion and
        // subscription do nothing.
        io.reactivex.functions.Consumer onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        // LambdaObserver is itself a Disposable, so storing it before subscribing is what lets
        // onStop dispose it.
        LambdaObserver busObserver = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        this.busSubscription = busObserver;
        events.subscribe(busObserver);
        Object companion = PlayerZoomController.Companion;
        View view2 = getView();
        View findViewById = view2 == null ? null : view2.findViewById(me.evtelor.app.R.id.playerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "playerView");
        View view3 = getView();
        View findViewById2 = view3 == null ? null : view3.findViewById(me.evtelor.app.R.id.playerViewContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "playerViewContainer");
        // Both views are found again by ID, and checkNotNullExpressionValue throws
        // NullPointerException if either is missing from the layout.
        PlayerZoomController playerZoomController = new PlayerZoomController((PlayerView) findViewById, (ViewGroup) findViewById2);
        playerZoomController.enabled = true;
        // Only onTap and onDismiss do anything; the scale callbacks just check that their view is
        // not null.
        playerZoomController.zoomListener = new PlayerZoomController.PlayerZoomListener() {
            @Override
            public void onScale(PlayerView view, float factor) {
                Intrinsics.checkNotNullParameter(view, "view");
            }

            @Override
            public void onTap() {
                timber.log.Timber.d("onTap  ======> ");
                RxEventBus eventBus2 = RxEventBus.INSTANCE;
                // A tap posts EnabledFlag built with false and 1, the same event type that
                // PlaybackEndListener posts with true at the end of playback.
                RxEventBus.post(new EnabledFlag(false, 1));
            }

            @Override
            public void onScaleBegin(PlayerView view) {
                Intrinsics.checkNotNullParameter(view, "view");
            }

            @Override
            public void onScaleEnd(PlayerView view) {
                Intrinsics.checkNotNullParameter(view, "view");
            }

            @Override
            public void onDismiss(PlayerView view) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Dismissing the zoom finishes the host activity, which also ends this fragment.
                VideoPlayerFragment.this.requireActivity().finish();
            }
        };
        // Later onStart calls reuse the existing player, yet still prepare the source again and add
        // another PlaybackEndListener.
        if (this.player == null) {
            // Tracks are chosen adaptively, and renderers and buffering use the library defaults.
            Context context = requireContext();
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);

            this.player = new ExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
            View view4 = getView();
            PlayerView playerView = (PlayerView) (view4 == null ? null : view4.findViewById(me.evtelor.app.R.id.playerView));
            // If playerView is absent, the player is still built and prepared but has no view
            // attached.
            if (playerView != null) {
                playerView.setPlayer(this.player);
            }
            ExoPlayer player = this.player;
            if (player != null) {
                // With playWhenReady set, playback starts as soon as preparation buffers enough,
                // with no user action.
                player.setPlayWhenReady(true);
            }
        }
        // The system property evtelor.sampleClipUrl overrides the clip address; otherwise the
        // default given here is used.
        Uri parse = Uri.parse(System.getProperty("evtelor.sampleClipUrl", "http://clips.example/video/sample_20s.mp4"));
        Intrinsics.checkNotNullExpressionValue(parse, "parse(\"http://clips.exampl…ideo/sample_20s.mp4\")");
        // the media source type is picked from the file extension
        Boolean bool = null;
        String lastPathSegment = parse.getLastPathSegment();
        if (lastPathSegment == null) {
            bool = null;
        } else {
            // contains() is a case-sensitive substring test anywhere in the segment, not an
            // extension match. For example, "sample_20s.mp4" fails the "mp3" test and passes the
            // "mp4" test below, so it gets a progressive source. A null segment makes checkNotNull
            // throw NullPointerException.
            bool = Boolean.valueOf(kotlin.text.StringsKt.contains(lastPathSegment, "mp3", false));
        }
        Intrinsics.checkNotNull(bool);
        MediaSource mediaSource = null;
        if (bool.booleanValue()) {
            // DefaultExtractorsFactory detects the container from the stream, and loading pauses
            // to check whether to continue every 1048576 bytes (1 MiB).
            MediaSource progressiveSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-evtelor"), new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(parse));
            Intrinsics.checkNotNullExpressionValue(progressiveSource, "Factory(DefaultHttpDataS…  .createMediaSource(uri)");
            mediaSource = progressiveSource;
        } else {
            String lastPathSegment2 = parse.getLastPathSegment();
            Boolean bool2 = null;
            if (lastPathSegment2 == null) {
                bool2 = null;
            } else {
                bool2 = Boolean.valueOf(kotlin.text.StringsKt.contains(lastPathSegment2, "mp4", false));
            }
            Intrinsics.checkNotNull(bool2);
            if (bool2.booleanValue()) {
                // Same progressive setup as the mp3 branch, applied to segments containing "mp4".
                MediaSource progressiveSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-evtelor"), new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(parse));
                Intrinsics.checkNotNullExpressionValue(progressiveSource, "Factory(DefaultHttpDataS…  .createMediaSource(uri)");
                mediaSource = progressiveSource;
            } else {
                String lastPathSegment3 = parse.getLastPathSegment();
                Boolean bool3 = null;
                if (lastPathSegment3 == null) {
                    bool3 = null;
                } else {
                    bool3 = Boolean.valueOf(kotlin.text.StringsKt.contains(lastPathSegment3, "m3u8", false));
                }
                Intrinsics.checkNotNull(bool3);
                // A segment containing "m3u8" is treated as an HLS playlist.
                if (bool3.booleanValue()) {
                    HlsMediaSource createMediaSource = new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-evtelor")).createMediaSource(MediaItem.fromUri(parse));
                    Intrinsics.checkNotNullExpressionValue(createMediaSource, "Factory(DefaultHttpDataS…  .createMediaSource(uri)");
                    mediaSource = createMediaSource;
                } else {
                    // Any other segment, such as one ending in ".mpd" or one with no extension at
                    // all, falls through to DASH.
                    NoOpAnalyticsListener noOpListener2 = new NoOpAnalyticsListener();
                    // Chunk loads go through a data source built with "ua" that reports to
                    // NoOpAnalyticsListener; the manifest uses the "exoplayer-evtelor" data source.
                    DefaultHttpDataSource.Factory dataSourceFactory2 = new DefaultHttpDataSource.Factory().setUserAgent("ua").setTransferListener(noOpListener2);
                    DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory2);
                    DefaultHttpDataSource.Factory dataSourceFactory3 = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-evtelor");
                    // The chunk source factory fetches media segments, while the second data
                    // source factory fetches the manifest itself.
                    DashMediaSource.Factory factory2 = new DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory3);
                    DashMediaSource createMediaSource2 = factory2.createMediaSource(MediaItem.fromUri(parse));
                    Intrinsics.checkNotNullExpressionValue(createMediaSource2, "Factory(dashChunkSourceF…y).createMediaSource(uri)");
                    mediaSource = createMediaSource2;
                }
            }
        }
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // Passing true resets the position to the start of the new source, and prepare() then
            // begins loading it.
            currentPlayer.setMediaSource(mediaSource, true);
            currentPlayer.prepare();
        }
        ExoPlayer currentPlayer2 = this.player;
        // Without a player the end-of-playback listener is skipped.
        if (currentPlayer2 == null) {
            return;
        }
        currentPlayer2.addListener(new PlaybackEndListener());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing stops AppBarToggleObserver from receiving events, and clearing the field makes
        // a repeated onStop skip this block.
        if (this.busSubscription != null) {
            this.busSubscription.dispose();
            this.busSubscription = null;
        }
        // The three values read here are discarded; releasing it and clearing player lets
        // the next onStart build a new one.
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            Long position = currentPlayer == null ? null : currentPlayer.getCurrentPosition();
            Intrinsics.checkNotNull(position);
            position.longValue();
            ExoPlayer player = this.player;
            Integer valueOf = player == null ? null : Integer.valueOf(player.getCurrentMediaItemIndex());
            Intrinsics.checkNotNull(valueOf);
            valueOf.intValue();
            ExoPlayer player2 = this.player;
            Boolean valueOf2 = player2 == null ? null : Boolean.valueOf(player2.getPlayWhenReady());
            Intrinsics.checkNotNull(valueOf2);
            valueOf2.booleanValue();
            ExoPlayer currentPlayer2 = this.player;
            if (currentPlayer2 != null) {
                // release() frees the player's codecs and loading resources; the player cannot be
                // reused after this, hence the null that follows.
                currentPlayer2.release();
            }
            this.player = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        androidx.fragment.app.FragmentActivity requiredActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity()");
        ViewUtils.setStatusBarColor(-16777216, requiredActivity, false, 4);
        Activity hostActivity = getActivity();
        Window window;
        // Without a host activity or window there is no decor view, so the system UI flags are
        // left as they are.
        View decorView = (hostActivity == null || (window = hostActivity.getWindow()) == null) ? null : window.getDecorView();
        if (decorView != null) {
            // Flags 0 clears any fullscreen or hide-navigation flags, so the status and navigation
            // bars are shown.
            decorView.setSystemUiVisibility(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated unattached because the fragment manager adds the view to the
        // container itself; it must contain playerView, controller inside it, and
        // playerViewContainer.
        return inflater.inflate(me.evtelor.app.R.layout.fragment_image_slider, container, false);
    }
}
