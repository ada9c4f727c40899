/*
 * Touch listener that, on every event, tells the parents of the profile picture's bounce scroll
 * view not to intercept touches. It consumes the event by returning true.
 */
package app.profile.setup.listeners;

import android.view.MotionEvent;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.utils.overscrollbounce.BounceScrollView;
import me.evtelor.app.views.profileSetup.ProfilePictureFragment;

public final class ProfilePictureTouchListener implements View.OnTouchListener {
    public final ProfilePictureFragment fragment;

    public ProfilePictureTouchListener(ProfilePictureFragment profilePictureFragment) {
        this.fragment = profilePictureFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ProfilePictureFragment profilePictureFragment = this.fragment;
        int defaultFlag = ProfilePictureFragment.DEFAULT_INDEX;
        View rootView = profilePictureFragment.getView();
        ((BounceScrollView) (rootView == null ? null : rootView.findViewById(R.id.userProfilePictureBounce))).requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
