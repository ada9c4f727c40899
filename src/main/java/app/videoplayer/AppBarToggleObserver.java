/*
 * RxJava consumer that shows or hides the player's controller view in VideoPlayerFragment for each
 * PlayerControlState it receives. VideoPlayerFragment.onStart subscribes it to PlayerControlState
 * events on RxEventBus and onStop disposes that subscription, so it acts only while the fragment
 * is started.
 */
package app.videoplayer;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ble.scan.ViewUtils;

import app.models.PlayerControlState;

import me.evtelor.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarToggleObserver implements io.reactivex.functions.Consumer {
    public final VideoPlayerFragment fragment;

    public AppBarToggleObserver(VideoPlayerFragment videoPlayerFragment) {
        this.fragment = videoPlayerFragment;
    }

    @Override // m.a.n.b
    public final void accept(Object obj) {
        VideoPlayerFragment fragment = this.fragment;
        PlayerControlState playerState = (PlayerControlState) obj;
        int defaultIndex = VideoPlayerFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        timber.log.Timber.d("appbar toogle ");
        // A visibility of true shows the controller and false hides it. Either way the fragment's
        // view and its playerView must exist, because the cast result is dereferenced directly.
        if (playerState.visibility) {
            View view2 = fragment.getView();
            View findViewById = ((PlayerView) (view2 == null ? null : view2.findViewById(R.id.playerView))).findViewById(R.id.controller);
            Intrinsics.checkNotNullExpressionValue(findViewById, "playerView.findViewById<…eLayout>(R.id.controller)");
            ViewUtils.show(findViewById);
            return;
        }
        View view4 = fragment.getView();
        View findViewById2 = ((PlayerView) (view4 == null ? null : view4.findViewById(R.id.playerView))).findViewById(R.id.controller);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "playerView.findViewById<…eLayout>(R.id.controller)");
        ViewUtils.hide(findViewById2);
    }
}
