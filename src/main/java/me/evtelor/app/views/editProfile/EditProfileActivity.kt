/*
 * Hosts EditProfileFragment in "edit_profile" mode and guards leaving the screen. Activity results
 * are passed to every attached fragment. A back press checks the fragment's viewModel: an
 * incomplete profile brings up a log-out dialog, unsaved edits bring up a discard dialog, and
 * otherwise the activity pops with a slide-down animation. Both dialogs are TwoButtonDialogs whose
 * buttons are relabelled and wired to listeners that take either this activity or a shared
 * instance.
 */
package me.evtelor.app.views.editProfile

import android.content.Intent
import android.os.Bundle

import app.ui.dialog.TwoButtonDialog
import app.editprofile.observers.ActivityDialogListener
import app.editprofile.observers.ActivityDismissListener
import app.editprofile.observers.ActivityTransitionListener
import app.editprofile.observers.DialogDismissListener
import app.editprofile.observers.ProfileEditViewModel
import app.ui.LoadingDialogActivity
import app.ble.scan.ViewUtils

import kotlin.LazyThreadSafetyMode

import me.evtelor.app.R

import timber.log.Timber

class EditProfileActivity : LoadingDialogActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Exposed as the Lazy itself, so callers read viewModelLazy.value; the view model is made on
     * first read with no locking.
     */
    @JvmField val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(this, ProfileEditViewModel::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_my_profile)
        // On recreation the fragment manager restores the fragment, so adding it only on a fresh
        // start keeps a single instance under the class-name tag.
        if (savedInstanceState==null){
            supportFragmentManager
                .beginTransaction()
                .add(R.id.editProfileContainer,EditProfileFragment().apply {
                    setArguments(Bundle().apply {
                        putString("mode", "edit_profile")
                    })
                },EditProfileFragment::class.java.simpleName)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment gets every result, including request codes it never issued.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        Timber.d("onBack press called in edit profile")
        // Relies on the first fragment in the list being the EditProfileFragment added in
        // onCreate; anything else there makes the cast throw ClassCastException.
        val editProfileFragment = supportFragmentManager.fragments[0] as EditProfileFragment
        // Order matters: a profile that is both incomplete and edited shows only the log-out
        // dialog.
        when {
            editProfileFragment.viewModel.isIncompleteProfile() -> {
                val dialogTitle = resources.getString(R.string.logout_label)
                val dialogMessage = resources.getString(R.string.logout_message_label)
                val positiveListener = ActivityDialogListener(this)
                val negativeListener = ActivityDismissListener.instance
                TwoButtonDialog(this, dialogTitle, dialogMessage, false, null, false).apply {
                    // The noButton, labelled "Log Out", gets ActivityDialogListener, and the
                    // okButton, labelled "Cancel", gets the shared ActivityDismissListener.
                    this.negativeListener = positiveListener
                    dialog.dismiss()
                    buttonsHidden = true
                    noButton.setText("Log Out")
                    this.positiveListener = negativeListener
                    dialog.dismiss()
                    okButton.setText("Cancel")
                }.show()
            }
            editProfileFragment.viewModel.isProfileEdited() -> {
                val dialogTitle = resources.getString(R.string.discard_changes_title)
                val dialogMessage = resources.getString(R.string.discard_changes_messages)
                val sListener = ActivityTransitionListener(this)
                val dListener = DialogDismissListener.instance
                TwoButtonDialog(this, dialogTitle, dialogMessage, false, null, false).apply {
                    // Here "Discard" carries ActivityTransitionListener and "Keep Editing" carries
                    // the shared DialogDismissListener.
                    this.negativeListener = sListener
                    dialog.dismiss()
                    buttonsHidden = true
                    noButton.setText("Discard")
                    this.positiveListener = dListener
                    dialog.dismiss()
                    okButton.setText("Keep Editing")
                }.show()
            }
            else -> {
                onBackPressedDispatcher.onBackPressed()
                overridePendingTransition(R.anim.nothing,R.anim.bottom_down)
            }
        }
    }
}
