/*
 * Help screen that gives each entry of the help layout its own click listener, each built with
 * this activity. The app bar is set up so that its home button leads to onBackPressed. openUrl
 * shows a web page in a Custom Tab with custom enter and exit animations and the page title
 * visible.
 */
package me.evtelor.app.views.help

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.LoadingDialogActivity
import app.views.help.DeactivateClickListener
import app.views.help.DeleteAccountClickListener
import app.views.help.EmailSupportClickListener
import app.views.help.FaqClickListener
import app.views.help.GuidelinesClickListener
import app.views.help.HelpViewModel
import app.views.help.PrivacyPolicyClickListener
import app.views.help.TermsClickListener
import app.views.help.VideoPlayerClickListener
import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpActivity : LoadingDialogActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: HelpViewModel by viewModel()

    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    /**
     * Lets the dispatcher finish the screen, then replaces the default transition with a reverse
     * slide.
     */
    override fun onBackPressed() {


        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        // Listeners are attached only after setContentView, because findViewById needs the
        // inflated layout.
        findViewById<TextView>(R.id.deActivateAccount).setOnClickListener(DeactivateClickListener(this))

        findViewById<EvtelorAppBar>(R.id.helpSettingsAppBar).setupAppBarListener(this)

        findViewById<TextView>(R.id.deleteAccount).setOnClickListener(DeleteAccountClickListener(this))

        findViewById<TextView>(R.id.watchDemo).setOnClickListener(VideoPlayerClickListener(this))

        findViewById<TextView>(R.id.faq).setOnClickListener(FaqClickListener(this))

        findViewById<TextView>(R.id.tos).setOnClickListener(TermsClickListener(this))

        findViewById<TextView>(R.id.privacyPolicy).setOnClickListener(PrivacyPolicyClickListener(this))

        findViewById<TextView>(R.id.communityGuidelines).setOnClickListener(GuidelinesClickListener(this))

        findViewById<TextView>(R.id.contactSupport).setOnClickListener(EmailSupportClickListener(this))

    }

    /**
     * Builds a new CustomTabsIntent on each call. The start animations run when the tab opens, and
     * the exit animations run when it closes back to this activity.
     */
    fun openUrl(url : String)
    {
        val builder = CustomTabsIntent.Builder()
        builder.setStartAnimations(this,R.anim.activity_entry,R.anim.activity_exit)
        builder.setExitAnimations(this,R.anim.left_to_right,R.anim.right_to_left)
        val customTabsIntent = builder.build()
        // Asks the browser to show the page title in the tab's toolbar.
        customTabsIntent.intent.putExtra(
            CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE,
            CustomTabsIntent.SHOW_PAGE_TITLE
        )
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }
}
