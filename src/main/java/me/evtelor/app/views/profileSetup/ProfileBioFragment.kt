/*
 * Lets the user type a bio, whose trimmed text is stored in the shared view model on every change.
 * The hasUserBio flag comes back from the same view model to BioValidationObserver on this view's
 * lifecycle, and BioNextClickListener handles the Next button.
 */
package me.evtelor.app.views.profileSetup

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.editprofile.observers.ProfileEditViewModel
import app.profile.setup.listeners.BioNextClickListener
import app.profile.setup.listeners.BioValidationObserver
import app.ui.LoadingDialogFragment
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithoutTitle
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bio step (step 3). The bio goes to the shared view model as it is typed; Next is enabled once it
 * is not empty, and SKIP stays available while it is.
 */
class ProfileBioFragment : LoadingDialogFragment() {

    val viewModel: ProfileEditViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_profile_bio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bioField = view.findViewById<InputFieldWithoutTitle>(R.id.userFullNameField)
        // A bio runs over several lines, as the edit-profile bio does; field type 2 sets no cap.
        bioField.textField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // A bio already in the view model is put back into the field; this runs before the watcher
        // is attached, so it isn't written back.
        viewModel.userBio.value?.let { bioField.setContent(it) }
        bioField.textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimmed on every change, so a bio of only spaces is stored as empty while the
                // field keeps what was typed.
                viewModel.setUserBio(s?.toString()?.trim())
            }
        })
        view.findViewById<Button>(R.id.bioNextButton).setOnClickListener(BioNextClickListener(this))
        // Observed on the view's lifecycle, so the observer is dropped when the view is destroyed.
        viewModel.hasUserBio.observe(viewLifecycleOwner, BioValidationObserver(this))
    }
}
