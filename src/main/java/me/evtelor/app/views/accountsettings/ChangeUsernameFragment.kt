/*
 * Lets the user choose a new username: InputFieldWithLoader reports edits and submissions through
 * the ContentListener callbacks that the fragment registers in onResume. Submitting the current
 * username only clears the error. Any other value is checked locally, and only if it passes does
 * the field show progress while an availability lookup runs, with the LiveData result going to
 * UsernameStateObserver. The fragment also registers itself as a TextWatcher, but all three
 * watcher methods do nothing.
 */
package me.evtelor.app.views.accountsettings

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.navigation.fragment.navArgs

import app.ui.LoadingDialogFragment
import app.accountsettings.handlers.AccountSettingsViewModel
import app.accountsettings.handlers.ChangeUsernameFragmentArgs
import app.accountsettings.handlers.UsernameStateObserver
import app.accountsettings.handlers.UsernameSubmitListener
import app.ble.scan.ViewUtils

import java.util.regex.Pattern

import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithLoader
import me.evtelor.app.customview.EvtelorAppBar

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeUsernameFragment : LoadingDialogFragment(), TextWatcher, InputFieldWithLoader.ContentListener {
    //Instance variables
    private val navArgsLazy by navArgs<ChangeUsernameFragmentArgs>()
    val viewModel: AccountSettingsViewModel by sharedViewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_change_username, viewGroup, false)

    override fun onResume() {
        super.onResume()
        view
            ?.findViewById<InputFieldWithLoader>(R.id.usernameView)!!
            .setListener(this)
    }

    /**
     * Paired with onResume: the field's pending hide is cancelled whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        view
            ?.findViewById<InputFieldWithLoader>(R.id.usernameView)!!
            .cancelPendingHide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view
            ?.findViewById<EvtelorAppBar>(R.id.appBar)!!
            .setupAppBarListener(this)

        val existingUsername = navArgsLazy.existingUsername

        // A null argument leaves the field as the layout defines it.
        existingUsername?.let {
            this.view
                ?.findViewById<InputFieldWithLoader>(R.id.usernameView)!!
                .content = it
        }

        this.view
            ?.findViewById<Button>(R.id.usernameChangeButton)!!
            .setOnClickListener(
                UsernameSubmitListener(this)
            )

        this.view
            ?.findViewById<InputFieldWithLoader>(R.id.usernameView)!!
            .getTextField()
            .addTextChangedListener(this)
    }

    override fun onHomeClick() {
        super.onHomeClick()
        requireActivity().onBackPressed()
    }
    /**
     * Any edit shows the content as a message and disables the change button; nothing in this
     * class enables it again.
     */
    override fun onContentChanged(content: String) {
        ViewUtils.showMessage(this, content)
        view
            ?.findViewById<Button>(R.id.usernameChangeButton)!!
            .isEnabled = false
    }

    override fun onContentSubmitted(content: String) {
        val existingUsername = navArgsLazy.existingUsername
        // Resubmitting the unchanged username skips both validation and the availability lookup.
        if (existingUsername == content) {
            view
                ?.findViewById<InputFieldWithLoader>(R.id.usernameView)
                ?.clearError()
        } else {
            // The checks run in order and the first match wins. For example, "ab" fails on length
            // and "123" on digits only. ".abc" fails the period rule, because the pattern needs a
            // non-period first and last character. "a b" fails the allowed-character set. "___"
            // passes those checks but has no letter or digit. "a_b" yields the empty string, which
            // means valid.
            val error = when {
                content.length < 3 -> "Username must be at least 3 characters long!"
                TextUtils.isDigitsOnly(content) -> "Username cannot contain only numbers!"
                Pattern.compile("[^.].*[^.]").matcher(content)
                    .matches().not() -> "Username cannot start or end with period!"
                Pattern.compile("[A-Za-z0-9\\.\\_]+").matcher(content)
                    .matches().not() -> "Username can contain only letters, numbers, underscores, and periods!"
                "[A-Za-z0-9]".toRegex() in content -> ""
                else -> "Username cannot contain only symbols!"
            }

            if (error.isEmpty()) {
                view
                    ?.findViewById<InputFieldWithLoader>(R.id.usernameView)!!
                    .setProgress(true)

                // The lookup is keyed as "username" with an empty third argument. Its LiveData is
                // observed with viewLifecycleOwner, so results stop arriving once the view is
                // destroyed.
                viewModel
                    .availabilityRepository
                    .checkAvailability("username", content, "")
                    .observe(
                        viewLifecycleOwner,
                        UsernameStateObserver(this)
                    )
            } else {
                view
                    ?.findViewById<InputFieldWithLoader>(R.id.usernameView)
                    ?.setErrorText(error)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    override fun afterTextChanged(editable: Editable?) = Unit
}
