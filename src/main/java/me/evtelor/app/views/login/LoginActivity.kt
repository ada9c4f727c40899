/*
 * Sets up the login screen. onCreate attaches text watchers to the username and password fields, a
 * click listener to the login button and an observer on the view model's formValid LiveData, and
 * each of them is given this activity. submitLogin reads the email and password held by the lazily
 * created SplashViewModel, runs a LoginResource with them and hands the resulting status to a
 * LoginStatusObserver. Back navigation, from the app bar or from the system, closes the screen
 * with a slide-out animation.
 */
package me.evtelor.app.views.login

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.data.repository.LoginResource
import app.ui.LoadingDialogActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.login.watchers.ForgotPasswordSpan
import app.login.watchers.LoginButtonClickListener
import app.login.watchers.LoginStatusObserver
import app.login.watchers.LoginButtonStateObserver
import app.login.watchers.PasswordTextWatcher
import app.login.watchers.SplashViewModel
import app.login.watchers.UsernameTextWatcher
import kotlin.LazyThreadSafetyMode
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.model.User

class LoginActivity : LoadingDialogActivity() {

    /**
     * Created on first access. LazyThreadSafetyMode.NONE skips locking, so that first access must
     * happen on a single thread, such as the main thread.
     */
    val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(clazz = SplashViewModel::class)
    }
    @JvmField var savedText: String? = null

    companion object {

        private const val DEFAULT = 0
    }


    fun showIncorrectDetailsDialog() {
        val msg: String = getString(R.string.incorrect_details_message)
        val title: String = getString(R.string.incorrect_details_title)

        showDialog(msg, title, null)
    }


    fun submitLogin() {

        // Both LiveData fields must already hold values; a null value makes !! throw here.
        val user = User(viewModel.emailField.value!!, viewModel.passwordField.value!!)
        val loginRepository = viewModel.loginRepository
        // Each call builds a new LoginResource and adds a new observer bound to this activity's
        // lifecycle, so repeated submits each get their own observer.
        LoginResource(loginRepository, user, loginRepository.appExecutors)
            .asLiveData()
            .observe(this@LoginActivity, LoginStatusObserver(this@LoginActivity))


    }

    override fun onHomeClick() {
        super.onHomeClick()
        // The app bar's home action behaves like the back key, including the exit animation.
        onBackPressed()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs right after super.onBackPressed so the closing transition uses these
        // animations instead of the default ones.
        overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<EvtelorAppBar>(R.id.evtelorAppBar).setupAppBarListener(this)
        val spannableString =
            SpannableString(getString(R.string.forgot_password_label))
        val mediumBold: Typeface? = ResourcesCompat.getFont(this, R.font.rubik_medium)
        // Only the text from index 18 to the end of the label gets the ForgotPasswordSpan, so the
        // label must be at least 18 characters long or setSpan throws. A missing font makes !!
        // throw.
        spannableString.setSpan(
            ForgotPasswordSpan(
                mediumBold!!, this
            ), 18, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod lets taps on clickable spans in this text be delivered to them.
        findViewById<TextView>(R.id.alreadyAccountAvailable).setMovementMethod(
            LinkMovementMethod.getInstance()
        )

        findViewById<TextView>(R.id.alreadyAccountAvailable).setText(
            spannableString, TextView.BufferType.SPANNABLE
        )

        // The formValid observer and the watchers below all receive this activity and are
        // registered once per onCreate.
        viewModel.formValid.observe(this, LoginButtonStateObserver(this))
        findViewById<InputFieldWithoutTitle>(R.id.userPasswordField).textField.addTextChangedListener(PasswordTextWatcher(this))
        findViewById<InputFieldWithoutTitle>(R.id.usernameField).textField.addTextChangedListener(UsernameTextWatcher(this))
        findViewById<Button>(R.id.loginButton).setOnClickListener(LoginButtonClickListener(this))
    }


}
