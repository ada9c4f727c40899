/*
 * A text input with a bottom hint line and a progress spinner, set up from the EvtelorEditField
 * attributes. The bottom hint has two looks: setErrorText shows it in the color_harry colour on
 * the error border, and setAdditionalInfo shows it in color_hulk. clearError hides it and puts
 * back the normal border. The content getter normalises the text and the setter writes it
 * unchanged. Child views are found by id through the private extension properties at the end of
 * the file.
 */
package me.evtelor.app.customview

import timber.log.Timber
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import app.ui.tasks.InputFieldReporter
import app.ui.tasks.InputFieldTextWatcher
import me.evtelor.app.R
import android.widget.TextView
import android.widget.ProgressBar

@SuppressLint("Recycle", "CustomViewStyleable")
class InputFieldWithLoader(context: Context, attrs: AttributeSet) :
	LinearLayout(context, attrs),
	View.OnClickListener {

	/**
	 * Bound to the looper of the thread that builds the view, so the view must be built on a
	 * thread that has one.
	 */
	@JvmField val handler: Handler
	@JvmField val hideRunnable: Runnable
	@JvmField var listener: ContentListener? = null

	init {
		inflate(context, R.layout.input_field_with_loader, this)

		// Indices 1, 2, 4 and 6 follow the attribute order declared in EvtelorEditField.
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EvtelorEditField)
		// Read before the hint line is styled, so the attribute hint is applied even when later
		// calls hide the hint line.
		userInputField.hint = typedArray.getString(1)
		setErrorText(typedArray.getString(2))

		val message = typedArray.getString(6)
		setAdditionalInfo(message)

		userInputField.addTextChangedListener(InputFieldTextWatcher(this))
		bottomHint.visibility = View.GONE

		// Flag 3 caps input at 100 characters and flag 4 at 30. The default 0, or any other value,
		// adds no length filter.
		when (typedArray.getInt(4, DEFAULT_FLAG)) {
			3 -> { setContentLength(100) }
			4 -> { setContentLength(30) }
			else -> {}
		}

		handler = Handler()
		hideRunnable = InputFieldReporter(this)
	}

	private fun setContentLength(length: Int) {
		// Replaces the whole filter array, so any filter set earlier on the field is dropped.
		userInputField.filters = arrayOf(InputFilter.LengthFilter(length))
	}

	/**
	 * Reading trims and lowercases, so "  Bob " reads back as "bob". Writing stores the string as
	 * given, so a value may not read back the same.
	 */
	var content: String
		get() = userInputField.text.toString().trim().lowercase()

		set(content) {
			userInputField.setText(content)
		}


	/**
	 * Only the visibility and the border change. The text colour stays whatever the last error or
	 * info call set.
	 */
	fun clearError() {
		bottomHint.visibility = View.GONE
		formFieldViewGroup.setBackgroundResource(R.drawable.edittext_round_rect_border)
	}

	fun cancelPendingHide() {
		// Removes only queued posts of this exact runnable. If none is pending, nothing happens.
		handler.removeCallbacks(hideRunnable)
	}

	fun getTextField(): TextInputEditText {
		return userInputField
	}

	fun setAdditionalInfo(message: String?) {
		bottomHint.visibility = View.VISIBLE
		bottomHint.text = message
		bottomHint.setTextColor(context.resources.getColor(R.color.color_hulk))
	}

	fun setCompleted(status: Boolean) {
		Timber.d("Status =====> $status")
		progressView.visibility = View.GONE
	}

	fun setEditTextHint(hint: String) {
		userInputField.hint = hint
	}

	/**
	 * A null message changes nothing. Any non-null message, even an empty one, shows the hint line
	 * and switches to the error border.
	 */
	fun setErrorText(message: String?) {
		if (message != null) {
			bottomHint.visibility = View.VISIBLE
			bottomHint.text = message
			bottomHint.setTextColor(context.resources.getColor(R.color.color_harry, null))
			formFieldViewGroup.setBackgroundResource(R.drawable.edittext_round_rect_error)
		}
	}

	fun setListener(listener: ContentListener) {
		this.listener = listener
	}

	override fun onClick(view: View?) {}

	fun setProgress(status: Boolean) {
		progressView.visibility = if (status) View.VISIBLE else View.GONE
	}

	fun setUsername(username: String) {
		userInputField.setText(username)
	}

	interface ContentListener {
		fun onContentChanged(content: String)

		fun onContentSubmitted(content: String)
	}

	companion object {
		const val DEFAULT_FLAG = 0
	}
}

/**
 * Each access runs a fresh findViewById, and these properties are visible only within this file.
 */
private val InputFieldWithLoader.userInputField: TextInputEditText get() = findViewById(R.id.userInputField)
private val InputFieldWithLoader.bottomHint: TextView get() = findViewById(R.id.bottomHint)
private val InputFieldWithLoader.formFieldViewGroup: LinearLayout get() = findViewById(R.id.formFieldViewGroup)
private val InputFieldWithLoader.progressView: ProgressBar get() = findViewById(R.id.progressView)
