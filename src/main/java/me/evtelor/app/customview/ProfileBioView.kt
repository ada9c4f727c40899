/*
 * A multi-line bio editor with a leading icon and a clear icon. The view is its own TextWatcher.
 * After each edit it passes the trimmed text to the listener, shows the clear icon only while the
 * field has text, and lines the text and both icons to the top once the text wraps past one line.
 * Otherwise it centres them vertically. Tapping the clear icon empties the field, which runs the
 * same path again.
 */
package me.evtelor.app.customview

import timber.log.Timber
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import me.evtelor.app.R
import android.widget.ImageView
import android.widget.EditText

class ProfileBioView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), View.OnClickListener, TextWatcher {
	private var listener: ContentListener? = null
	init {
		inflate(context, R.layout.profile_bio_view, this)

		userBioProfileEditField.imeOptions = EditorInfo.IME_ACTION_DONE
		bioCloseIcon.visibility = View.GONE
		// Only the clear icon uses this view as its click handler, so onClick has one job.
		bioCloseIcon.setOnClickListener(this)
		userBioProfileEditField.addTextChangedListener(this)

	}

	/**
	 * Trims the text but keeps its case.
	 */
	val content: String
		get() = userBioProfileEditField.text.toString().trim()

	fun setContent(content: String?) {
		userBioProfileEditField.setText(content)
	}


	override fun afterTextChanged(editable: Editable?) {
		// Called before the icons are updated, and skipped while no listener is set.
		listener?.onContentChanged(content)
		// Tests the untrimmed text, so a bio of only spaces keeps the clear icon visible while
		// content is empty.
		if (TextUtils.isEmpty(userBioProfileEditField.text.toString())) {
			bioCloseIcon.visibility = View.GONE
		}
		else bioCloseIcon.visibility = View.VISIBLE
		// More than one line, from wrapping or newlines, moves everything to the top. One line or
		// an empty field keeps it centred.
		if (userBioProfileEditField.lineCount > 1) {

			userBioProfileEditField.gravity = Gravity.TOP

			val params = bioCloseIcon.layoutParams as LinearLayout.LayoutParams
			params.gravity = Gravity.TOP
			// Setting the params again is needed for the new gravity to take effect, since
			// changing the object alone does not request a layout.
			bioCloseIcon.layoutParams = params

			val leadingIconParams = bioLeadingIcon.layoutParams as LinearLayout.LayoutParams
			leadingIconParams.gravity = Gravity.TOP
			bioLeadingIcon.layoutParams = leadingIconParams
		}
		else {
			userBioProfileEditField.gravity = Gravity.CENTER_VERTICAL

			val params = bioCloseIcon.layoutParams as LinearLayout.LayoutParams
			params.gravity = Gravity.CENTER_VERTICAL
			bioCloseIcon.layoutParams = params

			val leadingIconParams = bioLeadingIcon.layoutParams as LinearLayout.LayoutParams
			leadingIconParams.gravity = Gravity.CENTER_VERTICAL
			bioLeadingIcon.layoutParams = leadingIconParams
		}
		Timber.d("userBioProfileEditField " + userBioProfileEditField.lineCount)
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

	override fun onClick(v: View?) {
		// Clearing goes through the text watcher, so the listener gets "" and the clear icon
		// hides.
		userBioProfileEditField.setText("")
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

	fun setListener(listener: ContentListener) {
		this.listener = listener
	}

	interface ContentListener {
		fun onContentChanged(content: String)
	}
}

private val ProfileBioView.userBioProfileEditField: EditText get() = findViewById(R.id.userBioProfileEditField)
private val ProfileBioView.bioCloseIcon: ImageView get() = findViewById(R.id.bioCloseIcon)
private val ProfileBioView.bioLeadingIcon: ImageView get() = findViewById(R.id.bioLeadingIcon)
