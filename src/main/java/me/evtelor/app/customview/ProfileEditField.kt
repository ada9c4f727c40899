/*
 * A profile text field whose hint and leading icon come from the EvtelorProfileField attributes. A
 * clear icon shows while the field has text. Every text change is reported to the listener with
 * the raw text, and the clear icon reports onClear. The framework's per-child save and restore
 * pass is skipped. Instead, onSaveInstanceState puts the superclass state and a hierarchy array
 * from ViewUtils into one Bundle, and onRestoreInstanceState unpacks them under the same two keys.
 */
package me.evtelor.app.customview

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.ble.scan.ViewUtils
import me.evtelor.app.R

class ProfileEditField(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), View.OnClickListener, TextWatcher {

	private val closeIcon: ImageView
	val editText: EditText
	private var listener: ContentListener? = null

	init {
		inflate(context, R.layout.profile_edit_field, this)

		editText = findViewById(R.id.userProfileEditField)
		closeIcon = findViewById(R.id.closeIcon)

		// Index 1 holds the hint and index 2 the leading icon drawable from EvtelorProfileField.
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EvtelorProfileField)
		editText.hint = typedArray.getString(1)
		// A missing drawable attribute yields null, which leaves the leading icon empty.
		findViewById<ImageView>(R.id.leadingIcon).setImageDrawable(typedArray.getDrawable(2))

		closeIcon.visibility = View.GONE
		editText.addTextChangedListener(this)
		closeIcon.setOnClickListener(this)
	}

	override fun afterTextChanged(editable: Editable?) {}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

	// Child views' state is kept inside this view's own saved state instead.
	override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
		dispatchThawSelfOnly(container)
	}

	override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
		dispatchFreezeSelfOnly(container)
	}

	val content: String
		get() = editText.text.toString().trim()

	fun setContent(content: String?) {
		editText.setText(content)
	}

	/**
	 * Returns the same object as editText. It is a second name, not a copy.
	 */
	val view: EditText
		get() = editText

	override fun onClick(v: View?) {
		// onClear fires while the old text is still in the field. The setText("") that follows
		// then sends onContentChanged with "".
		listener?.onClear()
		editText.setText("")
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		var state = state

		// State that is not a Bundle goes straight to the superclass. For a Bundle, the child
		// views are restored before the superclass state.
		if (state is Bundle) {
			val bundle = state
			val childrenStates =
				bundle.getSparseParcelableArray<Parcelable>(
					"SPARSE_STATE_KEY"
				)

			if (childrenStates != null) {
				ViewUtils.restoreHierarchy(this, childrenStates)
			}

			// The key strings must match the ones written in onSaveInstanceState, or the state
			// comes back null.
			state = bundle.getParcelable("SUPER_STATE_KEY")
		}

		super.onRestoreInstanceState(state)
	}

	override fun onSaveInstanceState(): Parcelable? {
		val bundle = Bundle()

		// The superclass state goes in first so that restore can hand it back after the children.
		bundle.putParcelable("SUPER_STATE_KEY", super.onSaveInstanceState())

		val sparseArray = ViewUtils.saveHierarchy(this)
		bundle.putSparseParcelableArray("SPARSE_STATE_KEY", sparseArray)

		return bundle
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		// Sends the untrimmed text, unlike the trimmed content property. The clear icon check
		// likewise treats spaces as text.
		listener?.onContentChanged(editText.text.toString())
		if (TextUtils.isEmpty(editText.text.toString())) {
			closeIcon.visibility = View.GONE
		}
		else { closeIcon.visibility = View.VISIBLE }
	}

	fun setListener(listener: ContentListener) {
		this.listener = listener
	}

	fun setMaxContentLength(length: Int) {
		// Replaces every existing input filter with a single length cap.
		editText.filters = arrayOf(InputFilter.LengthFilter(length))
	}

	interface ContentListener {
		fun onContentChanged(content: String)

		fun onClear()
	}
}
