/*
 * Settings screen that wires each row to a listener, shows and stores the visibility (BLE) state,
 * and sends notification preferences to the server. onCreate syncs the switch and its icon with
 * viewModel.isEnabled(). If a stored refresh token exists, it then re-authenticates and lets
 * NotificationToggleObserver react to the result. applyVisibility updates the icon and saved BLE
 * status together and returns the matching "on"/"off" string. Preferences are sent through
 * sendNotificationPreferences, which observes an UpdateNotificationResource. onStart does this
 * when pendingNotificationUpdate is set, using the current per-channel states from
 * getChannelStatus.
 */
package me.evtelor.app.views.settings

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData

import app.ble.scan.ViewUtils
import app.data.repository.ReAuthCallback
import app.data.repository.UpdateNotificationResource
import app.settings.listeners.AccountSettingsClickListener
import app.settings.listeners.ExternalLinkClickListener
import app.settings.listeners.FeedbackClickListener
import app.settings.listeners.HelpClickListener
import app.settings.listeners.NotificationSettingsClickListener
import app.settings.listeners.NotificationToggleObserver
import app.settings.listeners.ResourceObserver
import app.settings.listeners.SettingsSwitchListener
import app.settings.listeners.SettingsViewModel
import app.ui.LoadingDialogActivity

import com.suke.widget.SwitchButton

import kotlin.LazyThreadSafetyMode

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.model.NotificationPreference
import me.evtelor.app.data.network.model.UserAuthDetails

import timber.log.Timber

class SettingsActivity : LoadingDialogActivity() {

    @JvmField var pendingNotificationUpdate = false
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(this, SettingsViewModel::class, null, null)
    }
    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }


    fun sendNotificationPreferences(notificationPreference: NotificationPreference) {
        // The ble value passed in by the caller is always replaced with the current enabled state.
        notificationPreference.ble = if (viewModel.isEnabled()) "on" else "off"

        val repository = viewModel.appNotificationRepository
        // Every update shares the single ResourceObserver.instance observer.
        UpdateNotificationResource(repository, notificationPreference, repository.appExecutors)
            .asLiveData().observe(this, ResourceObserver.instance)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.left_to_right_reverse)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyVisibility(isEnabled: Boolean): String {
        if (isEnabled) {
            findViewById<TextView>(R.id.visibilitySetting).setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.drawable.ic_visibility_on),
                null,
                null,
                null
            )
            viewModel.sharedPref.setBleStatus(true)
            return "on"
        } else {
            findViewById<TextView>(R.id.visibilitySetting).setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.drawable.ic_visibility_off),
                null,
                null,
                null
            )
            viewModel.sharedPref.setBleStatus(false)
            return "off"
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<SwitchButton>(R.id.visibilitySwitch)
            .setOnCheckedChangeListener(SettingsSwitchListener(this))
        findViewById<EvtelorAppBar>(R.id.settingsAppBar).setupAppBarListener(this)
        findViewById<RelativeLayout>(R.id.accountSetting)
            .setOnClickListener(AccountSettingsClickListener(this))
        findViewById<TextView>(R.id.notificationSetting)
            .setOnClickListener(NotificationSettingsClickListener(this))
        findViewById<TextView>(R.id.helpSetting).setOnClickListener(HelpClickListener(this))
        findViewById<TextView>(R.id.aboutSetting).setOnClickListener(ExternalLinkClickListener(this))
        findViewById<TextView>(R.id.feedbackSetting).setOnClickListener(FeedbackClickListener(this))

        // The switch is set before applyVisibility so that the switch, the icon and the stored
        // status all start from the same value.
        findViewById<SwitchButton>(R.id.visibilitySwitch).isChecked = viewModel.isEnabled()
        applyVisibility(viewModel.isEnabled())

        Timber.d("Notification enabled : ${getChannelStatus("friend_request")}")
        val refreshTokenRepository = viewModel.profileVerificationRepository
        // The LiveData starts as false and is passed to ReAuthCallback. The observer added below
        // therefore receives false even when no refresh call is made.
        val authTokenLive = MutableLiveData(false)
        val database = refreshTokenRepository.database
        var refreshToken: String? = null
        // Without a database or stored auth details, refreshToken stays null and no
        // re-authentication request is sent.
        if (database != null) {
            val details: UserAuthDetails? =
                ViewUtils.userAuthDetailsDao(database).getUserAuthDetails()
            if (details != null) {
                refreshToken = details.evtelorRefreshToken
            }
        }
        if (refreshToken != null) {
            refreshTokenRepository.networkService.authenticateWithRefreshToken(refreshToken, false)
                .enqueue(ReAuthCallback(refreshTokenRepository, authTokenLive))
        }
        authTokenLive.observe(this, NotificationToggleObserver(this))

    }

    override fun onStart() {
        super.onStart()
        // The four channel states are passed in the order profile_view, messages, likes,
        // friend_request; for example, when notifications are off app-wide, all four are "off".
        if (pendingNotificationUpdate) {
            sendNotificationPreferences(
                NotificationPreference(
                    getChannelStatus("profile_view"),
                    getChannelStatus("messages"),
                    getChannelStatus("likes"),
                    getChannelStatus("friend_request")
                )
            )
            pendingNotificationUpdate = false
        }
    }

    /**
     * Returns "off" whenever notifications are disabled for the whole app. With notifications
     * enabled, an empty channel id gives "on".
     */
    fun getChannelStatus(channelId: String): String {
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            if (TextUtils.isEmpty(channelId)) {
                return "on"
            } else {
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                val importance =
                    notificationManager.getNotificationChannel(channelId)
                Timber.d("Manager ${notificationManager}")
                // Only an existing channel at IMPORTANCE_NONE yields "off". For example, if
                // "likes" has never been created, getNotificationChannel returns null and the
                // result is "on".
                return if (importance != null && importance.importance == NotificationManager.IMPORTANCE_NONE) "off" else "on"
            }
        } else {
            return "off"
        }
    }
}
