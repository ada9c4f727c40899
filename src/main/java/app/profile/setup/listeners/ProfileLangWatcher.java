/*
 * Keeps the profile setup view model's known-languages value in step with the languages field. On
 * every text change it ignores the change arguments, looks up the whole ProfileEditField in the
 * fragment's view and passes that field's full content to the fragment's view model.
 */
package app.profile.setup.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.profileSetup.ProfileInfoFragment;
import app.editprofile.observers.ProfileEditViewModel;

public final class ProfileLangWatcher implements TextWatcher {
    public final ProfileInfoFragment fragment;

    public ProfileLangWatcher(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        ProfileInfoFragment fragment = this.fragment;
        final int initialIndex = ProfileInfoFragment.initialIndex;
        ProfileEditViewModel viewModel = fragment.getViewModel();
        View view = this.fragment.getView();
        // The whole field content is re-read on each change rather than using the changed
        // characters, so the model always ends up with the complete text; the fragment is expected
        // to have a view while text is changing.
        viewModel.setKnownLanguages(((ProfileEditField) (view == null ? null : view.findViewById(R.id.setUpUserProfileLang))).getContent());
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
}
