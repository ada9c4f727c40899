package app.editprofile.observers;

import android.view.View;

import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * A click listener for the {@link EditProfileFragment}.
 *
 * @property fragment the fragment that this listener is attached to
 */
public final class FragmentHelpClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public FragmentHelpClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored. Every view using this listener opens the fragment's
        // relationship list.
        EditProfileFragment fragment = this.fragment;
        fragment.showRelationshipList();
    }
}
