/*
 * Opens a default Realm instance when the ViewModel is created, hands it to the discovery, token
 * and user-profile repositories, and closes it in onCleared. Refresh timing is worked out from a
 * last-refresh timestamp kept in the discovery repository's preferences. A stored value of zero
 * means no refresh has been recorded, so both eligibility checks return true and the remaining
 * time is the cache TTL. Callers are expected to call saveRefreshTime after a refresh so that
 * later checks count from that moment. The one-line aliases forward to the same logic under the
 * names the home screen uses.
 */
package app.discovery.refresh

import io.realm.Realm
import androidx.lifecycle.ViewModel
import app.chat.store.DeleteByUserUidTransaction
import app.data.prefs.SettingsPrefs
import app.data.repository.AccountSettingsRepository
import app.data.repository.DiscoveryRepository
import app.data.repository.TokenRepository
import app.ble.scan.ViewUtils
import app.models.NetworkConfig
import app.relations.RelationRepositories
import chat.ble.BleDeviceManager
import me.evtelor.app.EvtelorApplication
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * ViewModel for discovery/refresh screen.
 * Handles refresh state management and discovery operations.
 */
class DiscoveryRefreshViewModel(
    @JvmField val discoveryRepository: DiscoveryRepository,
    @JvmField val sharedPref: SettingsPrefs,
    @JvmField val fcmClientRepository: TokenRepository,
    @JvmField val profileVerificationRepository: AccountSettingsRepository,
    private val userProfile: RelationRepositories,
) : ViewModel() {
    
    /**
     * Opened once per ViewModel and closed in onCleared, so the repositories given this instance
     * in init cannot use it after the ViewModel is cleared, because Realm rejects access to a
     * closed instance.
     */
    private val databaseInstance: Realm = Realm.getDefaultInstance()
    lateinit var dataSource: BleDeviceManager
    // The members below under the names the home screen calls them by.
    val realm: Realm get() = databaseInstance
    val profileRepository: RelationRepositories get() = userProfile
    fun isDiscoveryOn() = hasSession()
    fun isInitEligible() = isInitRequired()
    fun isRefreshEligible() = isRefreshRequired()
    fun updateLastRequestTime() = saveRefreshTime()
    fun refreshInterval() = getRemainingRefreshTime()

    init {
        // Property initializers and init blocks run in declaration order, so databaseInstance is
        // already open when it is handed to the repositories here.
        discoveryRepository.session = databaseInstance
        fcmClientRepository.setDatabase(databaseInstance)
        userProfile.userProfileRepository.setDatabase(databaseInstance)
        dataSource = BleDeviceManager(EvtelorApplication.appContext)
    }

    override fun onCleared() {
        databaseInstance.close()
    }

    /**
     * Runs the delete-by-uid transaction on the local store for the given value.
     */
    fun removeOlderThan(days: Long) {
        // If the repository has no session, the method does nothing.
        val database = discoveryRepository.session
        if (database != null) {
            val store = ViewUtils.storeFor(database)
            // An empty holder handed to the transaction; nothing here reads its value afterwards.
            val result = Ref.ObjectRef<app.data.realm.model.UserProfile2?>()
            // executeTransaction runs the transaction synchronously on the calling thread and
            // commits it, or cancels it if the transaction throws.
            store.realm.executeTransaction(DeleteByUserUidTransaction(result, store, days))
        }
    }

    /**
     * Returns the flag stored in the shared preferences.
     */
    fun hasSession(): Boolean {
        return sharedPref.getBleStatus()
    }

    /**
     * Returns remaining time until next refresh in milliseconds.
     */
    fun getRemainingRefreshTime(): Long {
        // With no recorded refresh the full cache TTL is returned, not a countdown.
        if (getLastRefreshTime() == 0L) return NetworkConfig.cacheTtlMillis
        val currentTime = Date().time
        val timeDiffMillis = currentTime - getLastRefreshTime()
        // TimeUnit.convert truncates to whole minutes, so 89 seconds counts as 1 minute.
        val minDiff = TimeUnit.MINUTES.convert(timeDiffMillis, TimeUnit.MILLISECONDS)
        timber.log.Timber.d("minDiff Duration $minDiff")
        // Worked example with a limit of 30: after 12 minutes the result is (30 - 12) * 60,000 =
        // 1,080,000 ms, at exactly 30 minutes it is 0, and from 31 minutes on it is the cache TTL
        // again.
        return if (minDiff > NetworkConfig.retryLimit) {
            NetworkConfig.cacheTtlMillis
        } else {
            ((NetworkConfig.retryLimit - minDiff) * 1000L * 60)
        }
    }

    /**
     * Returns last refresh timestamp.
     */
    fun getLastRefreshTime(): Long {
        val prefs = discoveryRepository.sharedPref
        // A missing key yields 0L, which the other methods treat as "never refreshed".
        return prefs.preferences.getLong(prefs.lastRefreshTimeKey, 0L)
    }

    /**
     * Checks if initialization is required (not refreshed recently).
     */
    fun isInitRequired(): Boolean {
        if (getLastRefreshTime() == 0L) return true
        val currentTime = Date().time
        val timeDiffMillis = currentTime - getLastRefreshTime()
        val minDiff = TimeUnit.MINUTES.convert(timeDiffMillis, TimeUnit.MILLISECONDS)
        timber.log.Timber.d("init minDiff $minDiff")
        // Inclusive comparison against a different config value than isRefreshRequired, so the two
        // checks can switch to true at different elapsed times.
        return minDiff >= NetworkConfig.connectTimeoutSeconds
    }

    /**
     * Checks if discovery data should be refreshed.
     */
    fun isRefreshRequired(): Boolean {
        if (getLastRefreshTime() == 0L) return true
        val currentTime = Date().time
        val timeDiffMillis = currentTime - getLastRefreshTime()
        val minDiff = TimeUnit.MINUTES.convert(timeDiffMillis, TimeUnit.MILLISECONDS)
        timber.log.Timber.d("refresh minDiff $minDiff")
        // True from exactly retryLimit minutes onward, which is the point where
        // getRemainingRefreshTime reaches 0.
        return minDiff >= NetworkConfig.retryLimit
    }

    /**
     * Saves the current time as last refresh time.
     */
    fun saveRefreshTime() {
        val date = Date()
        val prefs = discoveryRepository.sharedPref
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so
        // getLastRefreshTime sees the new value straight away.
        prefs.preferences.edit().putLong(prefs.lastRefreshTimeKey, date.time).apply()
    }
}
