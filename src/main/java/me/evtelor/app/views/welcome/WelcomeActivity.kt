/*
 * Wires the two buttons of the logged-out screen to start log-in or sign-up, both entering with
 * the same slide while this screen stays in place.
 */
package me.evtelor.app.views.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.ui.LoadingDialogActivity
import me.evtelor.app.R
import me.evtelor.app.views.login.LoginActivity
import me.evtelor.app.views.signup.SignUpActivity

/**
 * The logged-out screen: the splash, a forced logout and a deleted account lead here. It is the
 * only way into log-in and sign-up, which slide in from the right and slide back out on back.
 */
class WelcomeActivity : LoadingDialogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        findViewById<Button>(R.id.welcomeLoginButton).setOnClickListener { open(LoginActivity::class.java) }
        findViewById<Button>(R.id.welcomeSignUpButton).setOnClickListener { open(SignUpActivity::class.java) }
    }

    private fun open(screen: Class<out Activity>) {
        startActivity(Intent(this, screen))
        // Must follow startActivity: the new screen enters with right_to_left while this one keeps
        // still with the nothing animation.
        overridePendingTransition(R.anim.right_to_left, R.anim.nothing)
    }
}
