/*
 * Click handler that opens VideoPlayerActivity from the AppStateFragment it was built with; that
 * fragment reference is its only state.
 */
package app.appstate;

import android.content.Intent;
import android.view.View;

import me.evtelor.app.views.states.AppStateFragment;
import me.evtelor.app.views.videoplayer.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenVideoPlayerClickListener implements View.OnClickListener {
    public final AppStateFragment fragment;

    public OpenVideoPlayerClickListener(AppStateFragment appStateFragment) {
        this.fragment = appStateFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppStateFragment fragment = this.fragment;
        int defaultIndex = AppStateFragment.DEFAULT_INDEX;
        // Throws NullPointerException if the listener was built with a null fragment;
        // requireContext() below throws IllegalStateException if the fragment is no longer
        // attached when the click arrives.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireContext() supplies the context, and the intent carries no extras or flags.
        Intent intent = new Intent(fragment.requireContext(), VideoPlayerActivity.class);
        fragment.startActivity(intent, null);
    }
}
