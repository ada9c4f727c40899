/*
 * Reacts to each update of the session resource loaded after logout is confirmed, driving the
 * loading dialog, the error popup and the final logout on the onboarding fragment. A null update
 * is ignored. Any status other than LOADING first dismisses an open dialog. The status ordinal
 * then selects a loading dialog, a system error alert, no action, or, when data is present, the
 * fragment's logOut.
 */
package app.profile.setup.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.profileSetup.ProfileOnBoardingFragment;
import timber.log.Timber;

public final class OnBoardingResourceObserver implements Observer {
    public final ProfileOnBoardingFragment fragment;

    public OnBoardingResourceObserver(ProfileOnBoardingFragment profileOnBoardingFragment) {
        this.fragment = profileOnBoardingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ProfileOnBoardingFragment profileOnBoardingFragment = this.fragment;
        Resource resource = (Resource) obj;
        int defaultFlag = ProfileOnBoardingFragment.initialIndex;
        if (resource != null) {
            if (resource.getStatus() != Status.LOADING) {
                profileOnBoardingFragment.dismissDialog();
            }
            // Ordinal 8 hides the keyboard and shows the loading dialog. Ordinal 4 does nothing
            // further. Ordinal 0 logs out only when data is non-null. Every other ordinal shows
            // the generic error_msg_1 alert.
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 4) {
                    if (ordinal == 8) {
                        app.ble.scan.ViewUtils.hideKeyboard(profileOnBoardingFragment.requireActivity());
                        LoadingDialogFragment.showLoadingDialogWithDefaults(profileOnBoardingFragment, false, 1, null);
                        Timber.d("Loading");
                        return;
                    }
                    FragmentActivity activity = profileOnBoardingFragment.requireActivity();
                    String string = profileOnBoardingFragment.getResources().getString(R.string.error_msg_1);
                    AlertWindow.showSystemError(activity, string, null, 0, 12);
                }
            } else if (resource.getData() != null) {
                profileOnBoardingFragment.dismissDialog();
                Timber.d("Success " + resource.getData());
                FragmentActivity activity2 = profileOnBoardingFragment.requireActivity();
                profileOnBoardingFragment.logOut(activity2);
            }
        }
    }
}
