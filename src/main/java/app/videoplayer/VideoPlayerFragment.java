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

import k.h.a.b.a0;
import k.h.a.b.e1.j0.h;
import k.h.a.b.e1.m_2;
import k.h.a.b.e1.q_2;
import k.h.a.b.e1.s_2;
import k.h.a.b.i1.p_2;
import k.h.a.b.i1.t_2;
import k.h.a.b.i1.v_2;
import k.h.a.b.n0;
import k.h.a.b.x;
import k.h.a.b.z;

import p.k.b.Intrinsics;

/**
 * Plays one fixed clip in playerView. D0 builds the player when absent and E0 releases it, so each
 * D0 after an E0 builds a fresh player.
 */
public final class VideoPlayerFragment extends LoadingDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public a0 player;

    @Override
    public void D0() {
        R = true;
        View view = this.T;
        ((PlayerView) (view == null ? null : view.findViewById(me.evtelor.app.R.id.playerView))).setControllerShowTimeoutMs(5000);
        // Each D0 call registers one more observer for PlayerControlState events.
        RxEventBus eventBus = RxEventBus.INSTANCE;
        m.a.e events = RxEventBus.eventsOfType(PlayerControlState.class);
        AppBarToggleObserver onNext = new AppBarToggleObserver(this);
        m.a.n.b onError = m.a.o.a.a.c;
        m.a.n.a onComplete = m.a.o.a.a.a_4;
        m.a.n.b onSubscribe = m.a.o.a.a.b;
        events.d(new LambdaObserver<>(onNext, onError, onComplete, onSubscribe));
        Object companion = PlayerZoomController.Companion;
        View view2 = this.T;
        View findViewById = view2 == null ? null : view2.findViewById(me.evtelor.app.R.id.playerView);
        Intrinsics.d(findViewById, "playerView");
        View view3 = this.T;
        View findViewById2 = view3 == null ? null : view3.findViewById(me.evtelor.app.R.id.playerViewContainer);
        Intrinsics.d(findViewById2, "playerViewContainer");
        // The zoom controller needs both playerView and playerViewContainer from the inflated
        // layout.
        PlayerZoomController playerZoomController = new PlayerZoomController((PlayerView) findViewById, (ViewGroup) findViewById2);
        playerZoomController.enabled = true;
        playerZoomController.listener = new PlayerZoomController.PlayerZoomListener() {
            @Override
            public void onScale(PlayerView view, float factor) {
                Intrinsics.e(view, "view");
            }

            @Override
            public void onTap() {
                w.a.a.a_4.c("onTap  ======> ");
                RxEventBus eventBus2 = RxEventBus.INSTANCE;
                // A tap posts EnabledFlag(false, 1), while PlaybackEndListener posts
                // EnabledFlag(true) when playback ends.
                RxEventBus.post(new EnabledFlag(false, 1));
            }

            @Override
            public void onScaleBegin(PlayerView view) {
                Intrinsics.e(view, "view");
            }

            @Override
            public void onScaleEnd(PlayerView view) {
                Intrinsics.e(view, "view");
            }

            @Override
            public void onDismiss(PlayerView view) {
                Intrinsics.e(view, "view");
                // Dismissing the zoomed view finishes the whole host activity, not just this
                // fragment.
                VideoPlayerFragment.this.N0().finish();
            }
        };
        // Later D0 calls reuse the existing player, yet still prepare the source again and add
        // another PlaybackEndListener.
        if (this.player == null) {
            Context context = P0();
            k.h.a.b.g1.a.d trackSelectionFactory = new k.h.a.b.g1.a.d();
            k.h.a.b.g1.c trackSelector = new k.h.a.b.g1.c(trackSelectionFactory);

            this.player = j.r.a0.a.A(context, new z(P0()), trackSelector, new x());
            View view4 = this.T;
            PlayerView playerView = (PlayerView) (view4 == null ? null : view4.findViewById(me.evtelor.app.R.id.playerView));
            if (playerView != null) {
                playerView.setPlayer(this.player);
            }
            n0 player = this.player;
            if (player != null) {
                player.c(true);
            }
        }
        // The clip address is fixed, so every run takes the same branch below.
        Uri parse = Uri.parse("http://clips.example/video/sample_20s.mp4");
        Intrinsics.d(parse, "parse(\"http://clips.exampl…ideo/sample_20s.mp4\")");
        // the media source type is picked from the file extension
        Boolean bool = null;
        // With no last path segment bool stays null, and booleanValue() on null throws.
        String lastPathSegment = parse.getLastPathSegment();
        if (lastPathSegment == null) {
            bool = null;
        } else {
            bool = Boolean.valueOf(p.q.d.b(lastPathSegment, "mp3", false, 2));
        }
        Intrinsics.c(bool);
        // Extensions are tried in order mp3, mp4, m3u8; anything else is treated as DASH.
        m_2 mediaSource = null;
        if (bool.booleanValue()) {
            s_2 progressiveSource = new s_2(parse, new p_2("exoplayer-evtelor", null), new k.h.a.b.b1.e(), new k.h.a.b.i1.q_2(), null, 1048576, null);
            Intrinsics.d(progressiveSource, "Factory(DefaultHttpDataS…  .createMediaSource(uri)");
            mediaSource = progressiveSource;
        } else {
            String lastPathSegment2 = parse.getLastPathSegment();
            Boolean bool2 = null;
            if (lastPathSegment2 == null) {
                bool2 = null;
            } else {
                bool2 = Boolean.valueOf(p.q.d.b(lastPathSegment2, "mp4", false, 2));
            }
            Intrinsics.c(bool2);
            if (bool2.booleanValue()) {
                // mp4 builds the same progressive source, with the same arguments, as mp3.
                s_2 progressiveSource = new s_2(parse, new p_2("exoplayer-evtelor", null), new k.h.a.b.b1.e(), new k.h.a.b.i1.q_2(), null, 1048576, null);
                Intrinsics.d(progressiveSource, "Factory(DefaultHttpDataS…  .createMediaSource(uri)");
                mediaSource = progressiveSource;
            } else {
                String lastPathSegment3 = parse.getLastPathSegment();
                Boolean bool3 = null;
                if (lastPathSegment3 == null) {
                    bool3 = null;
                } else {
                    bool3 = Boolean.valueOf(p.q.d.b(lastPathSegment3, "m3u8", false, 2));
                }
                Intrinsics.c(bool3);
                if (bool3.booleanValue()) {
                    // The HLS source is assembled from the factory's configured parts. The tracker
                    // factory must be non-null and of type k.h.a.b.e1.j0.r.a, or the cast or
                    // requireNonNull throws.
                    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(new p_2("exoplayer-evtelor", null));
                    h hlsDataSourceFactory = factory.a_4;
                    k.h.a.b.e1.j0.i_2 extractorFactory = factory.b;
                    q_2 loaderFactory = factory.e;
                    k.h.a.b.a1.c drmManager = factory.f;
                    t_2 errorPolicy = factory.g;
                    HlsPlaylistTracker.a trackerFactory = factory.d;
                    k.h.a.b.e1.j0.r.h parserFactory = factory.c_3;
                    Objects.requireNonNull((k.h.a.b.e1.j0.r.a) trackerFactory);
                    k.h.a.b.e1.j0.r.c playlistTracker = new k.h.a.b.e1.j0.r.c(hlsDataSourceFactory, errorPolicy, parserFactory);
                    int metadataType = factory.h;
                    HlsMediaSource createMediaSource = new HlsMediaSource(parse, hlsDataSourceFactory, extractorFactory, loaderFactory, drmManager, errorPolicy, playlistTracker, false, metadataType, false, null, null);
                    Intrinsics.d(createMediaSource, "Factory(DefaultHttpDataS…  .createMediaSource(uri)");
                    mediaSource = createMediaSource;
                } else {
                    NoOpAnalyticsListener noOpListener2 = new NoOpAnalyticsListener();
                    // Chunk loads go through a data source built with "ua" that reports to
                    // NoOpAnalyticsListener; the manifest uses the "exoplayer-evtelor" data source.
                    p_2 dataSourceFactory2 = new p_2("ua", noOpListener2);
                    k.h.a.b.e1.i0.g_2.a chunkSourceFactory = new k.h.a.b.e1.i0.g_2.a(dataSourceFactory2);
                    p_2 dataSourceFactory3 = new p_2("exoplayer-evtelor", null);
                    DashMediaSource.Factory factory2 = new DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory3);
                    // A default manifest parser is filled in when none is set, because the
                    // constructor below reads factory2.d directly.
                    if (factory2.d == null) {
                        factory2.d = new k.h.a.b.e1.i0.j.c();
                    }
                    k.h.a.b.i1.h.a manifestSourceFactory = factory2.b;
                    v_2.a manifestParser = factory2.d;
                    k.h.a.b.e1.i0.c.a chunkFactory = factory2.a;
                    q_2 loaderFactory = factory2.e;
                    k.h.a.b.a1.c drmManager = factory2.c_3;
                    t_2 errorPolicy = factory2.f;
                    long presentationDelay = factory2.g;
                    DashMediaSource createMediaSource2 = new DashMediaSource(null, parse, manifestSourceFactory, manifestParser, chunkFactory, loaderFactory, drmManager, errorPolicy, presentationDelay, false, null, null);
                    Intrinsics.d(createMediaSource2, "Factory(dashChunkSourceF…y).createMediaSource(uri)");
                    mediaSource = createMediaSource2;
                }
            }
        }
        n0 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.f(mediaSource, true, false);
        }
        n0 currentPlayer2 = this.player;
        if (currentPlayer2 == null) {
            return;
        }
        currentPlayer2.u(new PlaybackEndListener());
    }

    @Override
    public void E0() {
        super.E0();
        // The three values read here are discarded; releasing with a() and clearing player lets
        // the next D0 build a new one.
        n0 currentPlayer = this.player;
        if (currentPlayer != null) {
            Long position = currentPlayer == null ? null : currentPlayer.I();
            Intrinsics.c(position);
            position.longValue();
            n0 player = this.player;
            Integer valueOf = player == null ? null : Integer.valueOf(player.F());
            Intrinsics.c(valueOf);
            valueOf.intValue();
            n0 player2 = this.player;
            Boolean valueOf2 = player2 == null ? null : Boolean.valueOf(player2.k());
            Intrinsics.c(valueOf2);
            valueOf2.booleanValue();
            n0 currentPlayer2 = this.player;
            if (currentPlayer2 != null) {
                currentPlayer2.a();
            }
            this.player = null;
        }
    }

    @Override
    public void F0(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        j.o.b.q_2 requiredActivity = N0();
        Intrinsics.d(requiredActivity, "requireActivity()");
        // -16777216 equals 0xFF000000 as a signed 32-bit int.
        ViewUtils.setStatusBarColor(-16777216, requiredActivity, false, 4);
        Activity hostActivity = y();
        Window window;
        // With no host activity or window there is nothing to reset.
        View decorView = (hostActivity == null || (window = hostActivity.getWindow()) == null) ? null : window.getDecorView();
        if (decorView != null) {
            // Zero clears every system UI visibility flag set earlier.
            decorView.setSystemUiVisibility(0);
        }
    }

    @Override
    public void l0(Bundle savedInstanceState) {
        super.l0(savedInstanceState);
        // param1 and param2 are read from the arguments but not kept.
        Bundle bundle = this.t;
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }
    }

    @Override
    public View o0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // attachToRoot is false: the fragment manager adds the returned view to container itself.
        return inflater.inflate(me.evtelor.app.R.layout.fragment_image_slider, container, false);
    }
}
