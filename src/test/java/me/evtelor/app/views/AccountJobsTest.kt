/*
 * Runs the app's account screens under Robolectric against a local Backend, reached through a
 * MockWebServer front that logs every call. Each test calls ready() to prepare the client,
 * register view models over repositories built on the shared apiService, and open the default
 * Realm. signUp() then creates accounts through CreateUserResource, and the screens use the last
 * sign-up's session. Screens are driven by setting field contents and clicking views. waitUntil
 * conditions on dialog titles, list contents or started activities mark the end of each step, and
 * the front's call log is matched by method, path and body.
 */
package me.evtelor.app.views

import me.evtelor.app.data.network.waitUntil
import me.evtelor.app.views.accountrecovery.AccountRecoveryActivity
import me.evtelor.app.customview.MobileNumberView
import android.app.Application
import app.ble.scan.BleScanner
import app.data.repository.ChatRepository
import app.data.repository.FriendsRepository3
import bluetooth.device.BluetoothDeviceData
import chat.ble.BleDeviceManager
import me.evtelor.app.views.blockeduser.BlockedUserActivity
import me.evtelor.app.views.blockeduser.ui.BlockedUsersViewModel
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.views.signup.SignUpActivity
import app.views.feedback.FeedbackViewModel
import app.views.help.HelpViewModel
import me.evtelor.app.views.feedback.FeedbackActivity
import me.evtelor.app.views.help.HelpActivity
import app.login.watchers.SplashViewModel as LoginViewModel
import me.evtelor.app.customview.OptionsItemView
import me.evtelor.app.views.accountsettings.AccountSettingsActivity
import me.evtelor.app.views.login.LoginActivity
import app.accountrecovery.observers.AccountRecoveryViewModel
import app.countrycode.CountryCodeViewModel
import app.data.repository.AccountSettingsRepository
import app.data.repository.EntityUpdateRepository
import app.data.repository.NotificationRepository
import app.data.repository.PasswordResetRepository
import app.data.repository.RelationshipDataSource
import app.settings.listeners.SettingsViewModel
import com.suke.widget.SwitchButton
import me.evtelor.app.views.accountrecovery.EmailRecoveryFragment
import me.evtelor.app.views.accountsettings.PasswordResetFragment
import me.evtelor.app.views.contrycode.CountryCodeActivity
import me.evtelor.app.views.settings.SettingsActivity
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.chat.store.UserDetailsRepository
import app.data.repository.AccountRepository
import app.data.repository.LoginRepository
import app.data.repository.LoginResource
import app.data.repository.ReportRepository
import app.data.repository.ResultRepository
import app.deleteaccount.DeleteAccountViewModel
import app.report.ReportUserViewModel
import me.evtelor.app.data.network.model.User
import me.evtelor.app.enum_.Status
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity
import me.evtelor.app.views.report.ReportUser
import me.evtelor.app.data.network.serverCall
import me.evtelor.app.data.network.signUpWithPhoto
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertNotEquals
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.accountsettings.handlers.AccountSettingsViewModel
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AccountSettingsResource
import app.data.repository.AppRepository
import app.data.repository.AuthRepository
import app.data.repository.AvailabilityRepository
import app.data.repository.CreateUserResource
import app.data.repository.SettingsRepository
import app.data.repository.UserRepository
import app.signup.SignUpViewModel
import io.realm.Realm
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithLoader
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.views.signup.UsernameAndPasswordFragment
import me.evtelor.app.data.network.NetworkBuilder
import me.evtelor.app.data.network.model.AccountSettings
import me.evtelor.app.data.network.model.UserBasicDetails
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.data.network.settle
import me.evtelor.app.views.accountsettings.ChangeUsernameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.Backend
import java.time.Duration
import java.time.LocalDate
import android.text.method.PasswordTransformationMethod

/** The account jobs through the app's own screens and view models, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(application = Application::class, instrumentedPackages = ["me.evtelor.account"])
class AccountJobsTest {
    /**
     * These are created once when the class loads, and all tests share them. The Backend keeps
     * every account, so each test signs up under its own username. The counter and the log are
     * never reset here, so tests either compare against a saved count or clear the log first.
     */
    companion object {
        val backend = Backend().also { it.start(0) }
        val blockPosts = AtomicInteger()
        /**
         * Server threads append while the test thread iterates with any and last. A copy-on-write
         * list allows both without a ConcurrentModificationException.
         */
        val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
        // The app talks to the stand-in through this front, which counts the block/report calls.
        val front = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Counts every POST to a block path, whatever screen caused it. The report
                    // test uses the difference from a value it saved.
                    if (request.method == "POST" && request.path!!.contains("network/v1/block/")) blockPosts.incrementAndGet()
                    // Each entry reads "METHOD path body". The body buffer is cloned because
                    // reading a Buffer consumes it, and the Backend below must still get the full
                    // body.
                    calls += "${request.method} ${request.path} ${request.body.clone().readUtf8()}"
                    // The Backend's reply is returned unchanged, so the app sees exactly what the
                    // Backend answers.
                    return backend.dispatch(request)
                }
            }
            start(InetAddress.getByName("127.0.0.1"), 0)
            // Port 0 above picks a free loopback port. The property is set here, before any test
            // makes the client read the base URL.
            System.setProperty("evtelor.baseUrl", url("/").toString())
        }
    }

    private val executors = AppExecutors()
    /**
     * This is a getter, not a stored value. Each use reads apiService at that moment, so the
     * builders in ready() and in the tests take it after readyClient has run, not when the test
     * instance is made.
     */
    private val api get() = NetworkBuilder.INSTANCE.apiService

    /** What the app's DI gives these screens: the view models over the app's repositories. */
    private fun ready(): Realm {
        readyClient()
        // With override = true, these definitions replace any already in Koin for the same view
        // model types. Screens that look them up therefore get view models over the shared
        // apiService and this test's executors. Each definition builds new repositories whenever a
        // view model is created, and get() fills the remaining argument from Koin.
        loadKoinModules(module(override = true) {
            viewModel { AccountRecoveryViewModel(PasswordResetRepository(api, executors), EntityUpdateRepository(api, executors), AvailabilityRepository(api, executors)) }
            viewModel { CountryCodeViewModel(RelationshipDataSource(api, executors)) }
            viewModel { SettingsViewModel(NotificationRepository(api, executors), AccountSettingsRepository(api, executors), get()) }
            viewModel { LoginViewModel(LoginRepository(api, executors), AuthRepository(api, executors, get()), get()) }
            viewModel { HelpViewModel(AccountRepository(api, executors, get())) }
            viewModel { FeedbackViewModel(ResultRepository(api, executors)) }
            viewModel { SignUpViewModel(AppRepository(api, executors, get()), AvailabilityRepository(api, executors)) }
            viewModel { ReportUserViewModel(ReportRepository(api, executors)) }
            viewModel { DeleteAccountViewModel(AccountRepository(api, executors, get()), ResultRepository(api, executors)) }
            viewModel { BlockedUsersViewModel(FriendsRepository3(api, executors), ChatRepository(api, executors), BleDeviceManager(org.robolectric.RuntimeEnvironment.getApplication())) }
            viewModel { AccountSettingsViewModel(AuthRepository(api, executors, get()), AvailabilityRepository(api, executors), UserRepository(api, executors), SettingsRepository(api, executors)) }
        })
        // The caller owns this Realm and closes it at the end of its test.
        return Realm.getDefaultInstance()
    }

    /**
     * The repository is given the Realm, so the session the server returns is stored there. Every
     * account gets the password secret123 and the birth date 2000-01-01; the login, delete and
     * password tests rely on that password.
     */
    private fun signUp(realm: Realm, username: String, email: String? = null) {
        val repository = AppRepository(api, executors, KoinJavaComponent.get(SettingsPrefs::class.java))
        repository.setDatabase(realm)
        settle<Any>(CreateUserResource(repository, UserBasicDetails(username, "secret123", "2000-01-01", "Name $username", email), executors).asLiveData())
    }

    private fun <F : Fragment> show(fragment: F, args: Bundle): F {
        // A bare FragmentActivity is enough to host the fragment. setup() takes it through create,
        // start and resume.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Arguments are set before the fragment is added, so they are in place when it creates its
        // view.
        fragment.arguments = args
        // commitNow runs the transaction at once, so the fragment's view exists when show()
        // returns and requireView() works.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }


    @Test
    fun changeUsernameRefusesRulesAndTakenNamesThenSavesANewOne() {
        val realm = ready()
        // Signing up "taken" first makes that name unavailable. The later "zoe" session is the
        // account the fragment edits.
        signUp(realm, "taken")
        signUp(realm, "zoe")
        val fragment = show(ChangeUsernameFragment(), Bundle().apply { putString("existingUsername", "zoe") })
        val root = fragment.requireView()
        val field = root.findViewById<InputFieldWithLoader>(R.id.usernameView)
        val hint = root.findViewById<TextView>(R.id.bottomHint)
        val save = root.findViewById<Button>(R.id.usernameChangeButton)

        // An all-digit name breaks a format rule that is shown in the hint, and Save stays
        // disabled.
        field.content = "1234"
        waitUntil("rule shown") { hint.visibility == View.VISIBLE && hint.text == "Username cannot contain only numbers!" }
        assertFalse(save.isEnabled)

        // This name passes the format rules but belongs to the account made above, so it is
        // refused as taken.
        field.content = "taken"
        waitUntil("taken refused") { hint.text == fragment.getString(R.string.username_error) }
        assertFalse(save.isEnabled)

        field.content = "zoe.new"
        waitUntil("available") { save.isEnabled }
        save.performClick()
        waitUntil("success dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == fragment.getString(R.string.change_username_success_title)
        }
        // Reading the settings back through the stored session shows the new name reached the
        // server, not only the screen.
        val settings = settle<AccountSettings>(AccountSettingsResource(SettingsRepository(api, executors), executors).asLiveData())
        assertEquals("zoe.new", settings.data?.settings?.username)
        realm.close()
    }

    private fun dialogButton(id: Int): TextView = ShadowDialog.getLatestDialog().findViewById(id)

    private fun waitForWelcome(activity: Activity) = waitUntil("welcome opened") {
        shadowOf(activity).peekNextStartedActivity()?.component?.className == "me.evtelor.app.views.welcome.WelcomeActivity"
    }

    @Test
    fun aReportIsSentOnceClosesTheProfileAndListsTheUserAsBlockedUntilUnblocked() {
        val realm = ready()
        signUp(realm, "rude")
        // The id is read before the next sign-up, while the stored details still belong to this
        // user.
        val rude = UserDetailsRepository(realm).getUserAuthDetails()!!.profile!!.userUID
        signUp(realm, "reporter")
        // blockPosts is shared across tests, so the count is measured from this value.
        val before = blockPosts.get()
        val controller = Robolectric.buildActivity(ReportUser::class.java, Intent().putExtra("userID", rude)).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.reportDetails)
        // The report list needs more than two rows and a bound row 1, which holds the nested list
        // of reasons.
        waitUntil("options shown") { (list.adapter?.itemCount ?: 0) > 2 && list.findViewHolderForAdapterPosition(1) != null }
        val reasons = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.reportItems)
        waitUntil("reasons shown") { reasons.findViewHolderForAdapterPosition(0) != null }
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.reportReason).performClick()
        // RecyclerView binds only rows that are on screen, so the list scrolls to the last row
        // before its Submit button can be found.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil("submit enabled") {
            list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView?.findViewById<Button>(R.id.reportButton)?.isEnabled == true
        }
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.findViewById<Button>(R.id.reportButton).performClick()
        waitUntil("thanks shown") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == activity.getString(R.string.thanks_msg_title) }
        dialogButton(R.id.dialogButtonOK).performClick()
        // Exactly one block POST is expected: submitting the report also blocks the user, and does
        // so only once.
        assertEquals(1, blockPosts.get() - before)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("shouldClose", false))

        // The reported user is blocked: listed until unblocked, when their scanned device is dropped too.
        BleScanner.devices.add(BluetoothDeviceData("00:11:22:33:44:55", -60, "SUP", null, rude, 0).apply { supidValue = "SUP" })
        val blocked = Robolectric.buildActivity(BlockedUserActivity::class.java).setup().get()
        waitUntil("blocked user listed") { blocked.blockedProfiles.singleOrNull()?.profile?.userUID == rude }
        // Unblocks the row at index 0, the only user in the list.
        blocked.onUnblock(0)
        waitUntil("unblocked") { blocked.blockedProfiles.isEmpty() && BleScanner.devices.isEmpty() }
        // The last logged call is the DELETE for this user's block.
        assertTrue(calls.last().startsWith("DELETE /network/v1/block/$rude"))
        realm.close()
    }

    @Test
    fun deletingTheAccountEndsAtWelcomeAndTheAccountCannotLogIn() {
        val realm = ready()
        signUp(realm, "leaver")
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        // The reason text is filled in first. The delete click then opens a confirmation dialog.
        activity.findViewById<TextView>(R.id.userFeedbackEditText).text = "Too busy"
        activity.findViewById<Button>(R.id.deleteAccountButton).performClick()
        // In this dialog, the button with id dialogButtonNO is the one that goes on; the welcome
        // wait below shows the deletion ran.
        dialogButton(R.id.dialogButtonNO).performClick()
        waitForWelcome(activity)
        // A login with the deleted account's credentials must not succeed. Any status other than
        // SUCCESS passes.
        val login = settle<Any>(LoginResource(LoginRepository(api, executors).apply { setDatabase(realm) }, User("leaver", "secret123"), executors).asLiveData())
        assertNotEquals(Status.SUCCESS, login.status)
        realm.close()
    }

    @Test
    fun theLastSignUpStepRefusesATakenUsernameAndShowsTheServersConflict() {
        val realm = ready()
        // The first account takes this email, so the new sign-up below clashes on it even with a
        // free username.
        signUp(realm, "first", "dup@mail.example")
        val fragment = show(UsernameAndPasswordFragment(), Bundle())
        val vm = fragment.viewModel
        // The values from the earlier sign-up steps are set straight on the fragment's view model,
        // as if those screens had run.
        vm.setEmail("dup@mail.example")
        vm.setFullName("New Person")
        vm.setDateOfBirth(2000, 1, 1)
        val root = fragment.requireView()
        val next = root.findViewById<Button>(R.id.nextButton)
        root.findViewById<InputFieldWithoutTitle>(R.id.userPasswordField).getTextField().setText("secret123")
        // "first" is already registered, so it is refused and Next stays disabled.
        root.findViewById<InputFieldWithLoader>(R.id.usernameView).content = "first"
        waitUntil("taken name refused") { root.findViewById<TextView>(R.id.bottomHint).text == fragment.getString(R.string.username_error) }
        assertFalse(next.isEnabled)
        root.findViewById<InputFieldWithLoader>(R.id.usernameView).content = "newbie"
        waitUntil("form valid") { next.isEnabled }
        next.performClick()
        // The email is taken: the server's conflict comes back as the app's own dialog.
        waitUntil("conflict shown") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == fragment.getString(R.string.entity_error_title) }
        realm.close()
    }

    @Test
    fun recoveryByEmailSendsTheRequestAndAnUnknownAddressIsRefused() {
        val realm = ready()
        signUp(realm, "forgetful", "forgetful@mail.example")
        // These are the fragment's arguments for this flow: recovery mode, no existing email, and
        // not verified.
        val args = Bundle().apply { putString("mode", "recovery"); putString("existingEmail", ""); putBoolean("verified", false) }
        val fragment = show(EmailRecoveryFragment(), args)
        val root = fragment.requireView()
        val next = root.findViewById<Button>(R.id.nextButton)
        // No account has this well-formed address. Next is enabled by the format alone, and the
        // refusal comes only after submitting.
        root.findViewById<InputFieldWithLoader>(R.id.userEmailField).content = "nobody@mail.example"
        waitUntil("valid address enables Next") { next.isEnabled }
        next.performClick()
        waitUntil("unknown refused") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == fragment.getString(R.string.invalid_details_title) }
        root.findViewById<InputFieldWithLoader>(R.id.userEmailField).content = "forgetful@mail.example"
        next.performClick()
        waitUntil("recovery sent") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == fragment.getString(R.string.recovery_account_success_title) }
        assertTrue(calls.any { it.startsWith("POST /profile/v1/recover/email/forgetful@mail.example") })
        realm.close()
    }

    @Test
    fun recoveryByMobileFromTheOptionsScreenSendsTheRequest() {
        val realm = ready()
        val repository = AppRepository(api, executors, KoinJavaComponent.get(SettingsPrefs::class.java)).apply { setDatabase(realm) }
        // This account has a mobile number and the country US but no email, so mobile recovery has
        // an account to find.
        settle<Any>(CreateUserResource(repository, UserBasicDetails("texter", "secret123", "2000-01-01", "Tex Ter", null, "2025550123", "US"), executors).asLiveData())
        val activity = Robolectric.buildActivity(AccountRecoveryActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.smsRecoveryView).performClick()
        // Runs the screen change that the option click posted, so the mobile number view exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<MobileNumberView>(R.id.mobileNoView).view.setText("2025550123")
        waitUntil("valid number enables Next") { activity.findViewById<Button>(R.id.nextButton).isEnabled }
        activity.findViewById<Button>(R.id.nextButton).performClick()
        waitUntil("recovery sent") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == activity.getString(R.string.recovery_account_success_title) }
        assertTrue(calls.any { it.startsWith("POST /profile/v1/recover/mobile/2025550123") })
        realm.close()
    }

    @Test
    fun theCountryCodePickerSearchesAndReturnsTheChosenCode() {
        ready()
        val activity = Robolectric.buildActivity(CountryCodeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.countryCodeList)
        // More than 100 entries means the full code list has loaded before the search starts.
        waitUntil("codes loaded") { (list.adapter?.itemCount ?: 0) > 100 }
        // The search opens from the bar's menu icon and narrows the list as the user types.
        val appBar = activity.findViewById<EvtelorAppBar>(R.id.appBar)
        assertTrue(appBar.popUpMenuIcon.isShown)
        appBar.popUpMenuIcon.performClick()
        assertTrue(appBar.searchView.isShown)
        appBar.searchView.setText("germ")
        // Advances the main looper clock by a second, so the filtering runs before the count is
        // read, including any work posted with a shorter delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // For example, "germ" leaves one country. Picking it returns +49 with the ISO code DE and
        // closes the picker.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("+49", shadowOf(activity).resultIntent.getStringExtra("countryCode"))
        assertEquals("DE", shadowOf(activity).resultIntent.getStringExtra("countryCodeIso"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongCurrentPasswordIsAnsweredWithTheAppsMessage() {
        val realm = ready()
        signUp(realm, "keeper")
        val fragment = show(PasswordResetFragment(), Bundle())
        val root = fragment.requireView()
        // signUp gave this account the password secret123, so wrongpass is not its current
        // password.
        root.findViewById<InputFieldWithoutTitle>(R.id.userCurrentPassword).getTextField().setText("wrongpass")
        root.findViewById<InputFieldWithoutTitle>(R.id.userNewPassword).getTextField().setText("newsecret9")
        val change = root.findViewById<Button>(R.id.changePasswordButton)
        // Filling both fields is enough to enable the button; the check against the server comes
        // only after the click.
        assertTrue(change.isEnabled)
        change.performClick()
        waitUntil("405 answered") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == fragment.getString(R.string.password_reset_error_title) }
        realm.close()
    }

    @Test
    fun theVisibilitySwitchStoresTheStatusTellsTheServiceAndTheServer() {
        val realm = ready()
        signUp(realm, "shy")
        val prefs = KoinJavaComponent.get(SettingsPrefs::class.java)
        // Stored as on before the screen opens, so the switch starts checked and the click turns
        // visibility off.
        prefs.setBleStatus(true)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val switch = activity.findViewById<SwitchButton>(R.id.visibilitySwitch)
        assertTrue(switch.isChecked)
        // Cleared so that the match below can only come from this toggle.
        calls.clear()
        switch.performClick()
        assertFalse(prefs.getBleStatus())
        // The toggle also starts a service with NORMAL_SERVICE as its service_type extra.
        // nextStartedService takes that intent from the shadow's queue.
        assertEquals("NORMAL_SERVICE", shadowOf(activity).nextStartedService.getStringExtra("service_type"))
        waitUntil("sent to the server") { calls.any { it.startsWith("PUT /profile/v1/prefrences") && it.contains("\"ble\":\"off\"") } }
        realm.close()
    }

    @Test
    fun logInRefusesAWrongPasswordThenLogsTheOtherSessionOutAndRetries() {
        val realm = ready()
        // Phone A signs up and sets a profile photo; this phone logs in while A's session is open.
        val base = front.url("/").toString()
        // The access token returned here is kept so the end of the test can show this earlier
        // session was ended.
        val first = signUpWithPhoto(base, """{"username":"lia","password":"secret123","name":"Lia"}""")["accessToken"].asString
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val login = activity.findViewById<Button>(R.id.loginButton)
        val user = activity.findViewById<InputFieldWithoutTitle>(R.id.usernameField).getTextField()
        val password = activity.findViewById<InputFieldWithoutTitle>(R.id.userPasswordField).getTextField()
        assertFalse(user.hint.isNullOrBlank() || password.hint.isNullOrBlank())
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        user.setText("lia")
        // A username alone leaves Login disabled. Adding a password enables it.
        assertFalse(login.isEnabled)
        password.setText("wrongpass1")
        assertTrue(login.isEnabled)
        login.performClick()
        waitUntil("wrong password refused") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == activity.getString(R.string.incorrect_details_title) }
        dialogButton(R.id.dialogButtonOK).performClick()
        password.setText("secret123")
        login.performClick()
        // The sign-up session is still open: the app offers to log it out, then logs in again.
        waitUntil("conflict offered") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == activity.getString(R.string.already_logged_in) }
        val prefs = KoinJavaComponent.get(SettingsPrefs::class.java)
        // Set to LOGOUT first, so the LOGIN read below can only come from the completed login.
        prefs.setUserState("LOGOUT")
        // Here the button with id dialogButtonNO accepts logging the other session out.
        dialogButton(R.id.dialogButtonNO).performClick()
        waitUntil("home opened") { shadowOf(activity).peekNextStartedActivity()?.component?.className == "me.evtelor.app.views.home.MainActivity" }
        assertEquals("LOGIN", prefs.getUserState())
        // After the second login, the server refuses the first session's token with a "not
        // authorised" error.
        assertEquals("not authorised", serverCall("GET", base + "profile/v1/entities", first)["error"].asString)
        realm.close()
    }

    @Test
    fun accountSettingsShowTheEntitiesOpenTheEditScreensAndLogOut() {
        val realm = ready()
        signUp(realm, "kim")
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
        val username = activity.findViewById<OptionsItemView>(R.id.changeUsernameView)
        // The username row shows kim once the account's entities have loaded.
        waitUntil("entities shown") { username.findViewById<TextView>(R.id.itemDetails).text == "kim" }
        // Each row and the bar say what they are.
        assertFalse(activity.findViewById<EvtelorAppBar>(R.id.appBar).title.isBlank())
        for (row in listOf(R.id.changeUsernameView, R.id.changeFullNameView, R.id.changeDOBView, R.id.changePasswordView,
                R.id.userMobileNoView, R.id.userEmailAddressView, R.id.userBlockView, R.id.userLogoutView)) {
            assertFalse(activity.findViewById<View>(row).findViewById<TextView>(R.id.leadingText).text.isBlank())
        }
        username.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil("edit screen with the name") { activity.findViewById<InputFieldWithLoader>(R.id.usernameView)?.content == "kim" }
        // Back returns from the edit screen to the list before the logout row is used.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        calls.clear()
        activity.findViewById<OptionsItemView>(R.id.userLogoutView).performClick()
        dialogButton(R.id.dialogButtonNO).performClick()
        waitForWelcome(activity)
        assertTrue(calls.any { it.startsWith("POST /auth/v1/logout") })
        // Logging out also removes the stored auth details from Realm.
        assertNull(UserDetailsRepository(realm).getUserAuthDetails())
        realm.close()
    }

    @Test
    fun deactivatingFromHelpEndsAtWelcome() {
        val realm = ready()
        signUp(realm, "resting")
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        calls.clear()
        // As in the other dialogs here, dialogButtonNO confirms, and the account PUT and the
        // welcome screen follow.
        activity.findViewById<TextView>(R.id.deActivateAccount).performClick()
        dialogButton(R.id.dialogButtonNO).performClick()
        waitForWelcome(activity)
        assertTrue(calls.any { it.startsWith("PUT /profile/v1/account") })
        realm.close()
    }

    @Test
    fun feedbackIsSentThankedAndTheScreenCloses() {
        val realm = ready()
        signUp(realm, "talker")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val send = activity.findViewById<Button>(R.id.nextButton)
        // Send stays disabled until there is feedback text.
        assertFalse(send.isEnabled)
        activity.findViewById<TextView>(R.id.userFeedbackEditText).text = "Nice app"
        assertTrue(send.isEnabled)
        calls.clear()
        send.performClick()
        waitUntil("thanks shown") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == activity.getString(R.string.feedback_title) }
        assertTrue(calls.any { it.startsWith("POST /profile/v1/feedback") && it.contains("Nice app") })
        dialogButton(R.id.dialogButtonOK).performClick()
        assertTrue(activity.isFinishing)
        realm.close()
    }

    @Test
    fun signUpRulesAgeNameContactAndTheAvailableUsername() {
        val realm = ready()
        val vm = SignUpViewModel(AppRepository(api, executors, KoinJavaComponent.get(SettingsPrefs::class.java)), AvailabilityRepository(api, executors))
        // A birth date exactly 14 years ago is accepted. One day later the user is not yet 14 and
        // is refused.
        val turned14 = LocalDate.now().minusYears(14)
        vm.setDateOfBirth(turned14.year, turned14.monthValue, turned14.dayOfMonth)
        assertTrue(vm.ageValid.value!!)
        val tomorrow14 = turned14.plusDays(1)
        vm.setDateOfBirth(tomorrow14.year, tomorrow14.monthValue, tomorrow14.dayOfMonth)
        assertFalse(vm.ageValid.value!!)
        // Dates go to the server as year-month-day with a two-digit month and day; month 3 and day
        // 5 give a date ending in -03-05.
        assertEquals("${tomorrow14.year}-%02d-%02d".format(tomorrow14.monthValue, tomorrow14.dayOfMonth), vm.formattedServerDate.value)

        vm.setFullName("A")
        assertEquals("Full name must be at least 2 characters long!", vm.fullNameError.value)
        vm.setFullName("Al")
        assertTrue(vm.fullNameValid.value!!)

        // A mobile number alone is a valid contact; an email must pass its own check.
        vm.setPhoneNumber("5550100123")
        assertTrue(vm.contactValid.value!!)
        vm.setEmail("not-an-email")
        assertFalse(vm.contactValid.value!!)

        // The last step's form needs the password, name, age and a username the server accepted.
        vm.setDateOfBirth(turned14.year, turned14.monthValue, turned14.dayOfMonth)
        vm.password.value = "secret123"
        // The age was made valid again above, since the last date set had been refused.
        // validateForm combines the checks once, and after that the availability flag alone flips
        // formValid.
        vm.validateForm()
        assertFalse(vm.formValid.value!!)
        vm.setUsernameAvailable(true)
        assertTrue(vm.formValid.value!!)
        vm.setUsernameAvailable(false)
        assertFalse(vm.formValid.value!!)
        // This view model was built by hand, not through a ViewModelStore, so nothing else clears
        // it.
        vm.onCleared()
        realm.close()
    }
}
