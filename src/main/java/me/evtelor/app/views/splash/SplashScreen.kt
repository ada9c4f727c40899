/*
 * Registers five high-importance notification channels that share one alarm-usage sound, clears
 * every notification this app has posted, then reads the token string from SplashViewModel and
 * starts the screen that token maps to. A null, empty or "LOGOUT" token leads to the welcome flow,
 * "LOGIN" to the home screen, "SETUP_PENDING" to profile onboarding in a fresh task, and
 * "INCOMPLETE_PROFILE" to profile editing. The channels are created on every launch, before any
 * routing happens.
 */
package me.evtelor.app.views.splash

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.splash.SplashViewModel
import app.ui.LoadingDialogActivity
import me.evtelor.app.R
import me.evtelor.app.enum_.NotificationChannel
import me.evtelor.app.views.editProfile.EditProfileActivity
import me.evtelor.app.views.home.MainActivity
import me.evtelor.app.views.profileSetup.ProfileOnBoardingActivity
import me.evtelor.app.views.welcome.WelcomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreen : LoadingDialogActivity() {

    /**
     * Koin resolves this lazily on first access, and the first access is the token check in
     * onCreate.
     */
    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        // Registering an existing channel id again on a later launch does not fail. Android only
        // lets an app change the name and description of an existing channel, so the sound and
        // importance set in createChannel take effect only when an id is first created.
        createChannel(NotificationChannel.CHANNEL_1.channelName,NotificationChannel.CHANNEL_1.id)
        createChannel(NotificationChannel.CHANNEL_2.channelName,NotificationChannel.CHANNEL_2.id)
        createChannel(NotificationChannel.CHANNEL_3.channelName,NotificationChannel.CHANNEL_3.id)
        createChannel(NotificationChannel.CHANNEL_4.channelName,NotificationChannel.CHANNEL_4.id)
        createChannel(NotificationChannel.CHANNEL_6.channelName,NotificationChannel.CHANNEL_6.id)

        // Clears every notification this app has posted, so none left from an earlier session
        // remain once the app opens.
        NotificationManagerCompat.from(this).cancelAll()


        // Null, empty and "LOGOUT" share the welcome route. A token that matches none of the four
        // branches starts no activity and leaves this screen open.
        if (viewModel.token.isNullOrEmpty() || viewModel.token == "LOGOUT")
        {
            val intent = Intent(this, WelcomeActivity::class.java)
            // Plays R.anim.bottom_up on the entering screen and R.anim.nothing on this one.
            val options =
                ActivityOptions.makeCustomAnimation(
                    this,
                    R.anim.bottom_up,
                    R.anim.nothing
                ).toBundle()
            startActivity(intent, options)
            finish()
        }
        else if(viewModel.token == "LOGIN")
        {
            val intent = Intent(this, MainActivity::class.java)
            val options =
                ActivityOptions.makeCustomAnimation(
                    this,
                    R.anim.bottom_up,
                    R.anim.nothing
                ).toBundle()
            startActivity(intent, options)
            finish()
        }
        else if (viewModel.token == "SETUP_PENDING")
        {
            val intent = Intent(this, ProfileOnBoardingActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK discards the current task, this splash included,
            // so pressing back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        else if (viewModel.token == "INCOMPLETE_PROFILE")
        {
            try {
                val intent = Intent(this, EditProfileActivity::class.java)
                // Request code 1001 tags the result for whatever handles it. If this launch throws
                // ClassCastException, the catch starts the same screen in a cleared task instead.
                startActivityForResult(intent, 1001)
            } catch (e: ClassCastException) {
                val intent = Intent(this, EditProfileActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            // Runs after either path, so the splash leaves the back stack.
            finish()
        }
    }
    private fun createChannel(channelName: String,id:String):Unit {
        // notification sound referenced by its numeric resource id
        val soundUri = Uri.parse(
            StringBuilder()
                .append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .append("://")
                .append(packageName)
                .append("/2131886566")
                .toString()
        )
        val attributes = android.media.AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel =
            android.app.NotificationChannel(id, channelName, android.app.NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.setSound(soundUri, attributes)
        manager.createNotificationChannel(notificationChannel)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
