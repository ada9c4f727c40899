/*
 * Collects free-text feedback. The next button is enabled only while the feedback field holds
 * text, and clicking it hands this activity to FeedbackSubmitClickListener. Home and back both pop
 * through the dispatcher with a slide-out animation.
 */
package me.evtelor.app.views.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

import com.google.android.material.textfield.TextInputEditText

import app.views.feedback.FeedbackSubmitClickListener
import app.views.feedback.FeedbackViewModel
import app.ui.LoadingDialogActivity
import app.ble.scan.ViewUtils

import kotlin.LazyThreadSafetyMode

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar

class FeedbackActivity : LoadingDialogActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    /**
     * Built on first access through ViewUtils.getViewModel, without locking.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(this, FeedbackViewModel::class, null, null)
    }
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.nothing,R.anim.right_to_left_reverse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        findViewById<EvtelorAppBar>(R.id.feedbackAppBar)
            .setupAppBarListener(this)

        findViewById<TextInputEditText>(R.id.userFeedbackEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Both views are looked up again on every change. Clearing the last character
                // leaves an empty string, which disables the button, and typing one character
                // enables it again.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    findViewById<Button>(R.id.nextButton).isEnabled = findViewById<TextInputEditText>(R.id.userFeedbackEditText).text.toString().isNotEmpty()
                }

            })
    findViewById<Button>(R.id.nextButton).setOnClickListener(FeedbackSubmitClickListener(this))


    }
}
