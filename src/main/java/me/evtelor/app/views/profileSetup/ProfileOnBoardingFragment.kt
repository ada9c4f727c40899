/*
 * Shows the welcome screen before profile setup: it greets the user by first name, shows the
 * profile's username under it, and offers a start button and a logout link. User data is the
 * latest value of getMeInfo on the ViewModel's channel, read once when the view is created. The
 * ViewModel is scoped to this fragment alone, and logOut uses its channel to clear stored user
 * details before leaving the activity.
 */
package me.evtelor.app.views.profileSetup

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.profile.setup.listeners.ChangePasswordViewModel
import app.profile.setup.listeners.LogoutSpan
import app.profile.setup.listeners.OnBoardingStartClickListener
import app.ui.LoadingDialogFragment
import app.main.core.util.getMeInfo
import android.app.Activity
import app.chat.store.UserDetailsRepository
import app.data.prefs.SettingsPrefs
import org.koin.android.ext.android.get
import app.main.core.util.returnLatest
import com.bumptech.glide.Glide
import me.evtelor.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileOnBoardingFragment : LoadingDialogFragment() {

    companion object {
        const val initialIndex = 0
    }

    val viewModel: ChangePasswordViewModel by viewModel()

    /** After the server has closed the session: the stored user is cleared and the welcome screen opens. */
    fun logOut(activity: Activity) {
        // Stored details and user state are reset before the welcome screen starts; finish then
        // removes this activity so Back cannot return to it.
        UserDetailsRepository(viewModel.channel).clearAll()
        get<SettingsPrefs>().setUserState("LOGOUT")
        startWelcomeActivity(activity)
        activity.finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // returnLatest may yield null, so the profile fields are read through safe calls.
        val result = viewModel.channel.getMeInfo().returnLatest()
        val profile = result?.profile
        val email = profile?.username
        val username = profile?.fullName

        // Only the text before the first space is used, e.g. a full name "A B" greets as "Hi A!".
        requireView().findViewById<TextView>(R.id.label1).text =
            "Hi ${username?.split(" ")?.get(0)}!"
        requireView().findViewById<TextView>(R.id.label2).text = email.toString()
        requireView().findViewById<Button>(R.id.setupButton)
            .setOnClickListener(OnBoardingStartClickListener(this))

        Glide.with(requireContext()).load(R.drawable.ic_setup_profile_onboarding)
            .into(requireView().findViewById<ImageView>(R.id.onBoardingAssert))

        val ss = SpannableString(getString(R.string.onBoarding_logout_label))
        // The !! throws if the font resource cannot be loaded.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.rubik_medium)!!
        // The span runs from character offset 20 to the end of the label, so only that tail gets
        // the medium font and the logout action; a label shorter than 20 characters makes setSpan
        // throw.
        ss.setSpan(LogoutSpan(typeface, this), 20, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Clicks on spans inside a TextView are delivered only when a LinkMovementMethod is set.
        requireView().findViewById<TextView>(R.id.logoutBtn).movementMethod =
            LinkMovementMethod.getInstance()
        // SPANNABLE keeps the text as a spannable buffer so the span stays attached.
        requireView().findViewById<TextView>(R.id.logoutBtn)
            .setText(ss, TextView.BufferType.SPANNABLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_profile_on_boarding, container, false)
    }
}
