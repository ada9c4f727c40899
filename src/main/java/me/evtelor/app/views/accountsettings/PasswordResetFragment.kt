/*
 * Changes the password using two fields, the new password and the current password, both watched
 * by the fragment itself as a TextWatcher. Any keystroke in either field reruns onTextChanged.
 * That method re-reads both contents, updates the error on the new-password field and decides
 * whether the change button is enabled. The button's click is handled by
 * PasswordResetSubmitListener.
 */
package me.evtelor.app.views.accountsettings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import app.ui.LoadingDialogFragment
import app.accountsettings.handlers.AccountSettingsViewModel
import app.accountsettings.handlers.PasswordResetSubmitListener
import app.ble.scan.ViewUtils

import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.customview.EvtelorAppBar

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PasswordResetFragment : LoadingDialogFragment(), TextWatcher {

    //Instance variables
    val viewModel: AccountSettingsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_password_reset, viewGroup, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view
            ?.findViewById<EvtelorAppBar>(R.id.appBar)!!
            .setupAppBarListener(this)

        // Both fields share this listener, so either one triggers the same full re-check.
        this.view
            ?.findViewById<InputFieldWithoutTitle>(R.id.userNewPassword)!!
            .getTextField()
            .addTextChangedListener(this)

        this.view
            ?.findViewById<InputFieldWithoutTitle>(R.id.userCurrentPassword)!!
            .getTextField()
            .addTextChangedListener(this)

        this.view
            ?.findViewById<Button>(R.id.changePasswordButton)!!
            .setOnClickListener(PasswordResetSubmitListener(this))
    }

    override fun onHomeClick() {
        super.onHomeClick()
        requireActivity().onBackPressed()
    }
    override fun afterTextChanged(editable: Editable?) = Unit
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) = Unit

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val passwordField = view
            ?.findViewById<InputFieldWithoutTitle>(R.id.userNewPassword)!!
            .getContent()

        // Despite its name, this reads the current-password field.
        val passwordVerifyField = view
            ?.findViewById<InputFieldWithoutTitle>(R.id.userCurrentPassword)!!
            .getContent()

        val isValidPassword = ViewUtils.isValidPassword(passwordField)

        // An empty new password counts as no error, so clearing the field also clears the message;
        // only a non-empty invalid value shows password_invalid.
        if (!isValidPassword && passwordField.isNotEmpty()) {
            view
                ?.findViewById<InputFieldWithoutTitle>(R.id.userNewPassword)!!
                .setErrorText(getString(R.string.password_invalid))
        } else {
            view
                ?.findViewById<InputFieldWithoutTitle>(R.id.userNewPassword)!!
                .resetErrorState()
        }

        // Both fields must pass isValidPassword and also differ, so typing the same valid text
        // into both leaves the button disabled. The button state is set only here, on a text
        // change.
        val isEnabled = ViewUtils.isValidPassword(passwordField) &&
                ViewUtils.isValidPassword(passwordVerifyField) &&
                passwordField != passwordVerifyField

        view
            ?.findViewById<Button>(R.id.changePasswordButton)!!
            .isEnabled = isEnabled
    }
}
