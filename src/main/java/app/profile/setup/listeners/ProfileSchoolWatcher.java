/*
 * Text watcher for the school field that copies the field's content into the view model's
 * educational place on every text change. The before and after callbacks are empty.
 */
package app.profile.setup.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.profileSetup.ProfileInfoFragment;
import app.editprofile.observers.ProfileEditViewModel;

public final class ProfileSchoolWatcher implements TextWatcher {
    public final ProfileInfoFragment fragment;

    public ProfileSchoolWatcher(ProfileInfoFragment profileInfoFragment) {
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
        // The value is taken from the ProfileEditField's getContent rather than from charSequence.
        // The field is found in the fragment's current view, which must be present while the text
        // changes.
        viewModel.setEducationalPlace(((ProfileEditField) (view == null ? null : view.findViewById(R.id.setUpUserProfileSchool))).getContent());
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }
}
