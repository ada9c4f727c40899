/*
 * Drives the profile-setup form for link, home town, school, languages, work and relationship
 * status, backed by a ProfileEditViewModel that Koin's sharedViewModel scopes to the host
 * activity, so other screens of that activity see the same values. onCreateView inflates the
 * layout, onViewCreated attaches observers, text watchers and click listeners that each receive
 * this fragment, and onResume copies the ViewModel's current values back into the fields. The
 * relationship field takes no typing: a tap goes to RelationshipClickListener, and
 * RelationshipSelectedAction writes a chosen entry of relationshipStatusData to both the field and
 * the ViewModel.
 */
package me.evtelor.app.views.profileSetup

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.editprofile.observers.ProfileEditViewModel
import app.profile.setup.listeners.ProfileHomeWatcher
import app.profile.setup.listeners.ProfileInfoNextClickListener
import app.profile.setup.listeners.ProfileLangWatcher
import app.profile.setup.listeners.ProfileLinkWatcher
import app.profile.setup.listeners.ProfileNameObserver
import app.profile.setup.listeners.ProfileSchoolWatcher
import app.profile.setup.listeners.ProfileWorkWatcher
import app.profile.setup.listeners.RelationshipClickListener
import app.profile.setup.listeners.RelationshipStatusObserver
import app.ui.LoadingDialogFragment
import me.evtelor.app.R
import me.evtelor.app.customview.ProfileEditField
import me.evtelor.app.data.network.model.RelationshipStatusData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileInfoFragment : LoadingDialogFragment() {

    companion object {
        const val initialIndex = 0
    }

    /**
     * Read by RelationshipSelectedAction to turn a chosen index into a label; while it is null, a
     * selection changes nothing.
     */
    @JvmField var relationshipStatusData: RelationshipStatusData? = null
    val viewModel: ProfileEditViewModel by sharedViewModel()

    /**
     * Runs on every resume, not only the first, so the fields show whatever the ViewModel holds
     * now. The view?. calls make each step a no-op when no view exists.
     */
    override fun onResume() {
        super.onResume()

        val versionString = viewModel.userLink.value
        view?.findViewById<ProfileEditField?>(R.id.setUpUserProfileLink)?.setContent(versionString)


        val versionString1 = viewModel.userHomeTown.value
        view?.findViewById<ProfileEditField?>(R.id.setUpUserProfileHome)
            ?.setContent(versionString1)


        val versionString2 = viewModel.educationalPlace.value
        view?.findViewById<ProfileEditField?>(R.id.setUpUserProfileSchool)
            ?.setContent(versionString2)

        val versionString3 = viewModel.knownLanguages.value
        view?.findViewById<ProfileEditField?>(R.id.setUpUserProfileLang)
            ?.setContent(versionString3)

        val versionString4 = viewModel.workPlace.value
        view?.findViewById<ProfileEditField?>(R.id.setUpUserProfileWork)
            ?.setContent(versionString4)

        // A null status and a stored "None" both show as an empty field; any other string is shown
        // unchanged.
        val relationshipStatus = viewModel.getRelationshipStatus()
        if (relationshipStatus != null && relationshipStatus != "None")
            view?.findViewById<ProfileEditField?>(R.id.relationshipView)?.setContent(relationshipStatus)
        else
            view?.findViewById<ProfileEditField?>(R.id.relationshipView)?.setContent("")

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view as lifecycle owner, so updates arrive only while this view
        // exists.
        viewModel.loadRelationshipStatus().observe(
            viewLifecycleOwner,
            RelationshipStatusObserver(this)
        )

        requireView().findViewById<Button>(R.id.infoNextButton)
            .setOnClickListener(ProfileInfoNextClickListener(this))

        requireView().findViewById<ProfileEditField>(R.id.setUpUserProfileLink).view?.inputType =
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // The relationship is picked from a list, so the field takes no typed input
        requireView().findViewById<ProfileEditField>(R.id.relationshipView).editText.inputType =
            InputType.TYPE_NULL

        // With touch-mode focus off, a tap does not raise the keyboard and goes to the click
        // listener set below instead.
        requireView().findViewById<ProfileEditField>(R.id.relationshipView).editText.isFocusableInTouchMode =
            false

        requireView().findViewById<ProfileEditField>(R.id.relationshipView)
            .setListener(object : ProfileEditField.ContentListener {
                // Typed changes need no handling because the text is only set by a selection, but
                // clearing must also empty the stored status or the ViewModel would keep the old
                // value.
                override fun onContentChanged(content: String) {
                }

                override fun onClear() {
                    viewModel.setRelationshipStatus("")
                }
            })

        requireView().findViewById<ProfileEditField>(R.id.relationshipView).view?.setOnClickListener(
            RelationshipClickListener(this)
        )
        // The link field accepts at most 1000 characters.
        requireView().findViewById<ProfileEditField?>(R.id.setUpUserProfileLink)
            ?.setMaxContentLength(1000)
        // Tied to the view lifecycle, like the relationship status observer above.
        viewModel.isProfileComplete.observe(viewLifecycleOwner, ProfileNameObserver(this))
        // One watcher per free-text field, each handed this fragment; addTextChangedListener adds
        // to any existing watchers rather than replacing them.
        requireView().findViewById<ProfileEditField>(R.id.setUpUserProfileHome).view?.addTextChangedListener(
            ProfileHomeWatcher(this)
        )
        requireView().findViewById<ProfileEditField>(R.id.setUpUserProfileSchool).view?.addTextChangedListener(
            ProfileSchoolWatcher(this)
        )
        requireView().findViewById<ProfileEditField>(R.id.setUpUserProfileWork).view?.addTextChangedListener(
            ProfileWorkWatcher(this)
        )
        requireView().findViewById<ProfileEditField>(R.id.setUpUserProfileLang).view?.addTextChangedListener(
            ProfileLangWatcher(this)
        )

        requireView().findViewById<ProfileEditField>(R.id.setUpUserProfileLink).view?.addTextChangedListener(
            ProfileLinkWatcher(this)
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_info, container, false)
    }

}
