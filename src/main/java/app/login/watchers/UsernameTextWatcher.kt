/*
 * After each edit, copies the trimmed username from the login screen's field into the view model's
 * emailField and re-runs form validation.
 */
package app.login.watchers

import android.text.Editable
import android.text.TextWatcher
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.views.login.LoginActivity

class UsernameTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        with(activity) {
            // Update ViewModel with current values
            viewModel.emailField.value = findViewById<InputFieldWithoutTitle>(R.id.usernameField).getContent().trim()
            viewModel.validateForm()
        }
    }
}
