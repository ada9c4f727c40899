/*
 * Text watcher for the profile link field that pushes the field's current content into the view
 * model's user link on each text change. The before and after callbacks do nothing.
 */
package app.profile.setup.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.profileSetup.ProfileInfoFragment;
import app.editprofile.observers.ProfileEditViewModel;

public final class ProfileLinkWatcher implements TextWatcher {
    public final ProfileInfoFragment fragment;

    public ProfileLinkWatcher(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ProfileInfoFragment profileInfoFragment = this.fragment;
        int defaultFlag = ProfileInfoFragment.initialIndex;
        ProfileEditViewModel viewModel = profileInfoFragment.getViewModel();
        View view = this.fragment.getView();
        // The text comes from the field's getContent, found by id in the fragment's view, and not
        // from the charSequence argument. The fragment's view must therefore exist while typing
        // happens.
        viewModel.setUserLink(((ProfileEditField) (view == null ? null : view.findViewById(R.id.setUpUserProfileLink))).getContent());
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }
}
