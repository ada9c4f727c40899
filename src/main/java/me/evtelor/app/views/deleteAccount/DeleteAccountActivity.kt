/*
 * Builds the account-deletion screen. It wires the app bar, passes this activity to
 * DeleteAccountClickListener for the delete button, and exposes the feedback field through
 * userFeedbackEditText for other code to read. A clickable DeactivateAccountSpan is attached to
 * the tail of a label. Home and back both pop through the dispatcher with a slide-out animation.
 */
package me.evtelor.app.views.deleteAccount

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.textfield.TextInputEditText

import app.deleteaccount.DeactivateAccountSpan
import app.deleteaccount.DeleteAccountClickListener
import app.deleteaccount.DeleteAccountViewModel
import app.ui.LoadingDialogActivity
import app.ble.scan.ViewUtils

import kotlin.LazyThreadSafetyMode

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar

class DeleteAccountActivity : LoadingDialogActivity() {

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var userFeedbackEditText: TextInputEditText
    companion object {
        const val DEFAULT_FLAG = 0
    }
    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.nothing,R.anim.right_to_left_reverse)
    }

    /**
     * Created on first access through ViewUtils.getViewModel, and NONE means no locking around
     * that first creation.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(this, DeleteAccountViewModel::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)

        findViewById<EvtelorAppBar>(R.id.deleteAccountAppBar)
            .setupAppBarListener(this)

        val deleteAccountButton = findViewById<Button>(R.id.deleteAccountButton)
        userFeedbackEditText = findViewById(R.id.userFeedbackEditText)
        deleteAccountButton.setOnClickListener(DeleteAccountClickListener(this))

        // Span
        val deactivateAccountText = getString(R.string.deactivate_account_label)
        val spannableString = SpannableString(deactivateAccountText)
        // The !! throws if the font resource resolves to null.
        val infoSpan = DeactivateAccountSpan(ResourcesCompat.getFont(this, R.font.rubik_medium)!!, this)
        // The span runs from index 23 to the end of the string, so a 40-character label gets
        // characters 23 to 39, and a label shorter than 23 characters makes setSpan throw.
        spannableString.setSpan(infoSpan, 23, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val alreadyAccountAvailable = findViewById<TextView>(R.id.alreadyAccountAvailable)
        // LinkMovementMethod is what lets taps reach the span's click handling.
        alreadyAccountAvailable.movementMethod = LinkMovementMethod.getInstance()
        alreadyAccountAvailable.setText(spannableString, TextView.BufferType.SPANNABLE)

    }
}
