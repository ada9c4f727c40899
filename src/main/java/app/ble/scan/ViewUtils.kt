/*
 * Stateless helpers that Java and Kotlin screens call directly. Most methods forward to a single
 * Android, Koin or Realm call, and many are further names for another helper here, so changing the
 * target changes every name that forwards to it. The only shared state is the three formatters,
 * which formatDate, formatTimestamp and formatTime reach through parse; a timestamp that does not
 * parse comes back as it was rather than failing. Store helpers hand the caller's Realm to a new
 * store on every call, and nothing is cached here.
 */
package app.ble.scan

import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.util.SparseArray
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.ColorUtils
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.chat.store.ChatRepository
import app.chat.store.DiscoveryStore
import app.chat.store.UserDetailsRepository
import app.data.realm.model.UserProfile2
import app.models.ColorAnimationListener
import io.realm.Realm
import me.evtelor.app.R
import me.evtelor.app.data.network.model.AccountSettings
import me.evtelor.app.data.network.model.DiscoveryItem
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module
import timber.log.Timber
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale
import kotlin.reflect.KClass

/**
 * The app's shared helpers: Koin glue, system, Bluetooth and service checks, keyboard and view
 * helpers, validators and formatters. Called from Java (static) and Kotlin.
 */
object ViewUtils {

    // ---- Koin ----

    /** A Koin module filled by [declaration]; the mask of the default-argument form is unused. */
    @JvmStatic
    fun createModule(createdAtStart: Boolean, override: Boolean, declaration: (Module) -> Unit, mask: Int): Module =
        module(createdAtStart, override, declaration)

    /**
     * Flags the given Koin definition itself as a view-model definition; no copy is made.
     */
    @JvmStatic
    fun markAsViewModel(definition: BeanDefinition<*>) = definition.setIsViewModel()

    /**
     * The Android context that Koin was started with; Koin raises an error when none was given at
     * start-up.
     */
    @JvmStatic
    fun context(scope: Scope): Context = scope.androidContext()

    /** The Koin view model of [clazz] for an activity or fragment. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        owner.getViewModel(qualifier, null, clazz, parameters)

    // ---- Realm stores: each wraps the given Realm ----

    @JvmStatic
    fun getChatRepository(realm: Realm): ChatRepository = ChatRepository(realm)

    /**
     * This name and the ones after it forward to getChatRepository, getUserDetailsRepository or
     * discoveryStore, so each call builds a fresh store over the caller's Realm.
     */
    @JvmStatic
    fun chatRepository(realm: Realm): ChatRepository = getChatRepository(realm)

    @JvmStatic
    fun chatRepositoryOf(realm: Realm): ChatRepository = getChatRepository(realm)

    @JvmStatic
    fun getUserDetailsRepository(realm: Realm): UserDetailsRepository = UserDetailsRepository(realm)

    @JvmStatic
    fun userDetailsRepository(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    @JvmStatic
    fun userDetailsRepositoryOf(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    @JvmStatic
    fun createUserRepository(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    @JvmStatic
    fun userAuthDetailsDao(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    @JvmStatic
    fun authDao(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    @JvmStatic
    fun authDetailsQuery(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    @JvmStatic
    fun getUserAuth(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    @JvmStatic
    fun getAuthRepository(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    @JvmStatic
    fun realmDao(realm: Realm): UserDetailsRepository = getUserDetailsRepository(realm)

    /**
     * A new DiscoveryStore per call over the given Realm; storeFor and localRealm below return the
     * same thing.
     */
    @JvmStatic
    fun discoveryStore(realm: Realm): DiscoveryStore = DiscoveryStore(realm)

    @JvmStatic
    fun storeFor(realm: Realm): DiscoveryStore = discoveryStore(realm)

    @JvmStatic
    fun localRealm(realm: Realm): DiscoveryStore = discoveryStore(realm)

    /** The users of a discovery reply, found and fallback, as the profiles the bubbles are made from. */
    @JvmStatic
    fun toUserProfiles(discovery: DiscoveryItem): ArrayList<UserProfile2> {
        // One profile per user, in the order of the reply.
        val profiles = ArrayList<UserProfile2>()
        // Found users come before fallback ones, and a null list counts as empty, so a reply with
        // neither gives an empty list.
        for (details in (discovery.data ?: emptyList()) + (discovery.fallbackResults ?: emptyList())) {
            // A missing photo, size entry or url leaves an empty image string rather than null.
            val image = details.profilePhoto?.url?.small ?: ""
            // Missing initials and supid become empty strings; the 0, null and 32 are the same for
            // every profile.
            profiles.add(UserProfile2(details.userUID, details.initials ?: "", 0, image, details.supid ?: "", null, 32))
        }
        return profiles
    }

    // ---- account ----

    /** Verified once the email or the mobile number on the account is confirmed. */
    @JvmStatic
    fun isVerified(settings: AccountSettings?): Boolean {
        // No settings object, or no settings inside it, counts as unverified.
        val entities = settings?.settings ?: return false
        // Either channel is enough: a null or false flag on one does not block the other.
        return entities.email?.verified == true || entities.mobile?.verified == true
    }

    /**
     * The exact negation of isVerified, so null settings need verification.
     */
    @JvmStatic
    fun needsVerification(settings: AccountSettings?): Boolean = !isVerified(settings)

    // ---- system, Bluetooth, services ----

    @JvmStatic
    fun isServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
        // On newer Android versions this list holds only the caller's own services.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The match is on the class name, and Int.MAX_VALUE puts no limit on how many services are
        // listed.
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }

    /**
     * Same check as isServiceRunning.
     */
    @JvmStatic
    fun isMyServiceRunning(serviceClass: Class<*>, context: Context): Boolean = isServiceRunning(serviceClass, context)

    /** True when the device has a Bluetooth adapter and it is switched on. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    /**
     * Same check as isBluetoothEnabled: false on a device with no adapter.
     */
    @JvmStatic
    fun isBluetoothReady(): Boolean = isBluetoothEnabled()

    @JvmStatic
    fun hasRequiredPermissions(): Boolean = isBluetoothEnabled()

    /** Asks the user to switch Bluetooth on, through the system's dialog. */
    @JvmStatic
    fun requestBluetoothEnable() {
        // The context comes from Koin's global container, so Koin must already be started.
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, hence the flag on the next line.
        val context = GlobalContext.get().get<Context>()
        context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Runs the task at once on the calling thread; nothing is posted or queued.
     */
    @JvmStatic
    fun runTask(task: () -> Unit) = task()

    @JvmStatic
    fun showNotification(context: Context, pendingIntent: PendingIntent, channelId: String, icon: Int, title: String, msg: String) {
        // An icon of 0 falls back to the app's own icon, and the notification closes itself when
        // tapped.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(if (icon != 0) icon else context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(msg)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        try {
            // The id is the channel id's hash, so a new notification on a channel replaces the one
            // still showing on that channel.
            NotificationManagerCompat.from(context).notify(channelId.hashCode(), notification)
        } catch (e: SecurityException) {
            // The failure is only logged, so the caller never learns that nothing was shown.
            Timber.d("notification not allowed: ${e.message}")
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's own dimension by name; when the lookup finds nothing, the id is
        // 0 and the height reported is 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Colours the status bar; [light] (dark icons) defaults to whether the colour is light. */
    @JvmStatic
    @JvmOverloads
    fun setStatusBarColor(color: Int, activity: Activity, light: Boolean = ColorUtils.calculateLuminance(color) > 0.5) {
        // With the default for light, white has luminance 1.0, which is above 0.5, so the icons
        // turn dark; black has luminance 0, so they stay light.
        val window = activity.window
        window.statusBarColor = color
        val decor = window.decorView
        // Only the light-status-bar bit is set or cleared; every other system UI flag keeps its
        // value.
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** The default-argument form called from Java: bit 4 of [mask] takes the default for [light]. */
    @JvmStatic
    fun setStatusBarColor(color: Int, activity: Activity, light: Boolean, mask: Int) =
        if (mask and 4 != 0) setStatusBarColor(color, activity) else setStatusBarColor(color, activity, light)

    // ---- keyboard and views ----

    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        // Hides the keyboard through the window token of the view, so any view attached to that
        // window will do, focused or not.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(context: Context?) {
        // Only an activity context works; any other context, or null, does nothing.
        val activity = context as? Activity ?: return
        // Without a focused view the decor view stands in, because only its window token is
        // needed.
        hideKeyboard(activity.currentFocus ?: activity.window.decorView)
    }

    @JvmStatic
    fun hideSoftKeyboard(context: Context?) = hideKeyboard(context)

    @JvmStatic
    fun showKeyboard(context: Context?) {
        val activity = context as? Activity ?: return
        // With no focused view there is nothing to type into, so the keyboard is not asked for.
        val focus = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
        // decline it.
        imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hide(view: View?) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space; a null view is
        // ignored.
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun toggleVisibility(view: View?) {
        if (view == null) return
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE, and VISIBLE becomes
        // GONE.
        if (view.visibility == View.VISIBLE) hide(view) else show(view)
    }

    @JvmStatic
    fun hapticFeedback(view: View?) {
        // Uses the long-press constant; the view's or the system's haptic settings can still
        // suppress the feedback.
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    @JvmStatic
    fun performHapticFeedback(view: View?) = hapticFeedback(view)

    @JvmStatic
    fun handleLongPress(view: View?) = hapticFeedback(view)

    /** Marks the long press on a bubble before its overlay opens. */
    @JvmStatic
    fun prepareOverlay(view: View?) = hapticFeedback(view)

    /** One full turn of the refresh icon. */
    @JvmStatic
    fun animateRefresh(view: View?) {
        // rotationBy adds to the current rotation, so repeated calls keep turning instead of
        // resetting; each turn takes 500 ms.
        view?.animate()?.rotationBy(360f)?.setDuration(500L)?.start()
    }

    /** Fades an unseen item's highlight out to no background. */
    @JvmStatic
    fun playUnseenAnimation(view: View, context: Context) {
        // ofArgb blends between the two colours over 1.5 s, and the listener receives every step.
        val animator = ValueAnimator.ofArgb(context.getColor(R.color.unseen_highlight), Color.TRANSPARENT)
        animator.duration = 1500L
        animator.addUpdateListener(ColorAnimationListener(view))
        animator.start()
    }

    @JvmStatic
    fun highlightUnread(view: View, context: Context) {
        // The same colour without the fade; it stays until something else sets the background.
        view.setBackgroundColor(context.getColor(R.color.unseen_highlight))
    }

    /** Keeps the parent from taking the touch while an item is dragged. */
    @JvmStatic
    fun configureRecyclerView(recyclerView: RecyclerView) {
        // Only the direct parent is told, and the framework resets the request when the next touch
        // begins.
        recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
    }

    @JvmStatic
    @Suppress("NotifyDataSetChanged")
    fun refreshList(recyclerView: RecyclerView?) {
        // Rebinds every row; no item-level change is reported, so no item animations run.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView?) {
        // Jumps to the first row with no smooth scroll.
        recyclerView?.scrollToPosition(0)
    }

    /** Stops a running fling, so a reloaded list is not scrolled on by it. */
    @JvmStatic
    fun setMaxScrollSnapVelocity(recyclerView: RecyclerView?) {
        recyclerView?.stopScroll()
    }

    @JvmStatic
    fun saveHierarchy(group: ViewGroup): SparseArray<Parcelable> {
        val states = SparseArray<Parcelable>()
        // Every child saves into the same array keyed by view id, so children without ids are not
        // saved and equal ids overwrite one another.
        for (i in 0 until group.childCount) group.getChildAt(i).saveHierarchyState(states)
        return states
    }

    @JvmStatic
    fun restoreHierarchy(group: ViewGroup, states: SparseArray<Parcelable>?) {
        // A null array, when nothing was saved, leaves the views as they are.
        if (states == null) return
        for (i in 0 until group.childCount) group.getChildAt(i).restoreHierarchyState(states)
    }

    @JvmStatic
    fun saveChildStates(group: ViewGroup): SparseArray<Parcelable> = saveHierarchy(group)

    @JvmStatic
    fun restoreChildStates(group: ViewGroup, states: SparseArray<Parcelable>?) = restoreHierarchy(group, states)

    /** Makes the web addresses in the text tappable. */
    @JvmStatic
    fun setupLinks(textView: TextView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS)
        // Only web addresses are linked, and this movement method is what makes the link spans
        // respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Null when the file is missing or cannot be decoded.
     */
    @JvmStatic
    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** Turns a bitmap upright after the EXIF orientation it was stored with. */
    @JvmStatic
    fun rotateBitmap(orientation: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        // Any other value, such as normal or undefined, returns the same bitmap without a copy.
        when (orientation) {
            // A horizontal flip alone is a mirror on x.
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            // A vertical flip is made as a half turn followed by a horizontal mirror.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> { matrix.setRotate(180f); matrix.postScale(-1f, 1f) }
            // A quarter turn and then a mirror; TRANSVERSE below does the same with the opposite
            // turn.
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(-90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        // Filtering is on because the last argument is true. Width and height swap on quarter
        // turns, so a 400x300 image rotated by 90 comes out 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    // ---- content listener default bodies ----

    @JvmStatic
    fun log(listener: Any, content: String) = Timber.d("${listener.javaClass.simpleName} content: $content")

    /**
     * Like showMessage, this only logs under the listener's class name; nothing is shown or
     * changed.
     */
    @JvmStatic
    fun onContentChanged(listener: Any, content: String) = log(listener, content)

    @JvmStatic
    fun showMessage(listener: Any, content: String) = log(listener, content)

    // ---- formatters: timestamps are ISO-8601 with an offset, e.g. 2024-03-05T14:07:00.000000+01:00 ----

    /** The day of a timestamp as yyyy-MM-dd, the key of the chat's date rows. */
    @JvmStatic
    fun formatDate(timestamp: String): String =
        parse(timestamp)?.toLocalDate()?.toString() ?: timestamp

    /**
     * A null timestamp gives an empty string; other input goes through formatDate.
     */
    @JvmStatic
    fun toDateString(timestamp: String?): String = if (timestamp == null) "" else formatDate(timestamp)

    /** The local clock time of a timestamp, e.g. 02:07 PM. */
    @JvmStatic
    fun formatTimestamp(timestamp: String): String =
        parse(timestamp)?.atZoneSameInstant(ZoneId.systemDefault())?.format(TIME) ?: timestamp

    /** The clock time for a timestamp of today, otherwise its day, e.g. 05 Mar. */
    @JvmStatic
    fun formatTime(timestamp: String): String {
        // A timestamp that does not parse is returned unchanged.
        val local = parse(timestamp)?.atZoneSameInstant(ZoneId.systemDefault()) ?: return timestamp
        // Today is judged in the device's zone: a stamp at 23:30 UTC, read in a zone two hours
        // ahead, falls on the next local day and shows as a day unless that day is today.
        return if (local.toLocalDate() == LocalDate.now()) local.format(TIME) else local.format(DAY)
    }

    /**
     * Locale.US keeps the AM/PM marker and the month names in English whatever the device
     * language.
     */
    private val TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
    private val DAY = DateTimeFormatter.ofPattern("dd MMM", Locale.US)
    // The server writes the offset as +01:00, the app's own stamps (SimpleDateFormat's Z) as +0100.
    private val STAMP = DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE_TIME).appendPattern("[XXX][XX]").toFormatter()

    /**
     * Both offset forms parse, because [XXX] and [XX] are optional sections tried in turn; the
     * seconds' fraction may have any length up to nine digits.
     */
    private fun parse(timestamp: String): OffsetDateTime? =
        try {
            OffsetDateTime.parse(timestamp, STAMP)
        } catch (e: Exception) {
            // Any failure, including a stamp with no offset at all, gives null, and the callers
            // then fall back to the raw string.
            null
        }

    // ---- validators ----

    @JvmStatic
    fun isValidPassword(password: String?): Boolean = password != null && password.length >= 8

    /**
     * Null or empty fails before the pattern runs, and the whole string must match, not just a
     * part of it.
     */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A national number: 7 to 15 digits, as typed or with the separators the field formats it with. */
    @JvmStatic
    fun isValidMobileNumber(number: String?): Boolean =
        number != null && number.all { it in '0'..'9' || it in " -()." } && number.count { it in '0'..'9' } in 7..15

    /**
     * The same rule applies: (030) 123-4567 has ten digits and only allowed separators, so it
     * passes, while a leading + fails because + is not allowed.
     */
    @JvmStatic
    fun isValidPhone(number: String?): Boolean = isValidMobileNumber(number)

    /**
     * Null or empty fails at once; otherwise the whole string must match Patterns.WEB_URL.
     */
    @JvmStatic
    fun isValidURL(url: String?): Boolean = !url.isNullOrEmpty() && Patterns.WEB_URL.matcher(url).matches()
}
