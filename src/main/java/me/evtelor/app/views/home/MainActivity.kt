/*
 * Runs the discovery home screen. Nearby users appear as bubbles in a physics view fed by BLE
 * scans, and a state panel in the container can replace that view. onStart checks permissions and
 * Bluetooth, then starts the BLE service, binds the foreground location service and checks GPS.
 * Location broadcasts drive discovery init or refresh requests, and refreshHandler reschedules
 * them. Each scanned supid is looked up in the local Realm: a hit becomes a bubble through
 * addBubble, and a miss waits in fallbackSupids for a delayed batch search. The receivers, network
 * callback and handler posts set up in onStart are undone in onStop, so those calls must stay
 * paired.
 */
package me.evtelor.app.views.home

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityOptions
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.bubblev2.PhysicsEngine
import com.example.bubblev2.image.BubbleImageLoader
import com.example.bubblev2.image.BubbleImageLoader as ProfileImageLoader
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.internal.Ref
import me.evtelor.app.R
import me.evtelor.app.EvtelorApplication
import app.ui.LoadingDialogActivity
import app.ble.scan.BleScanner
import app.ble.scan.ScanListener
import app.ble.scan.ViewUtils
import bluetooth.device.BluetoothDeviceData
import me.evtelor.app.bluetooth.BluetoothBLEService
import me.evtelor.app.bluetooth.BluetoothReceiver
import app.models.IndexedTimestamp
import app.ui.dialog.TwoButtonDialog
import app.location.settings.LocationHelper
import app.location.settings.SettingsFailureListener
import app.location.settings.SettingsSuccessListener
import app.tooltip.Tooltip
import app.chat.store.FindBySupidTransaction as UserLookupTransaction
import app.data.realm.model.UserProfile2
import app.data.repository.BlockUserResource
import app.data.repository.DiscoveryFallbackResource
import app.data.repository.DiscoveryLocationResource
import app.data.repository.DiscoveryRefreshResource
import app.data.repository.ProfileVerificationResource
import app.main.core.binding.ChatBubbleBinding as ActivityMainBinding
import me.evtelor.app.enum_.BLEOPERATIONS
import app.socket.NetworkChecker
import me.evtelor.app.receivers.LocationStateReceiver
import me.evtelor.app.service.ForegroundOnlyLocationService
import me.evtelor.app.views.states.AppStateFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.discovery.refresh.*
import app.discovery.refresh.AccountSettingsObserver as DialogLauncherObserver
import app.discovery.refresh.AloneStateRunnable as LocationStatusRunnable
import app.discovery.refresh.AloneStateRunnable as NetworkStatusRunnable
import app.discovery.refresh.BubbleRemovalObserver as SearchFallbackObserver
import app.discovery.refresh.ContinueDialogListener as PermissionDialogConfirm
import app.discovery.refresh.DialogDismissListener as AndroidSDialogConfirm
import app.ui.dialog.ButtonClickListener

// The dialog members and shared listeners under the names this screen uses.
private val PermissionDialogCancel = SheetDismissListener.INSTANCE
private val AndroidSDialogCancel = HomeDismissListener.INSTANCE
/**
 * Reads and writes pass straight through to the dialog's negativeListener field; the extension
 * keeps no state of its own.
 */
private var TwoButtonDialog.negativeAction: ButtonClickListener?
	get() = negativeListener
	set(value) { negativeListener = value }
private var TwoButtonDialog.positiveAction: ButtonClickListener?
	get() = positiveListener
	set(value) { positiveListener = value }
/**
 * Backed by buttonsHidden, so assigning true here sets buttonsHidden to true.
 */
private var TwoButtonDialog.showNegativeButton: Boolean
	get() = buttonsHidden
	set(value) { buttonsHidden = value }

/**
 * Serves as the physics engine's BubbleListener for clicks, long clicks, expiry and the empty
 * state, and as the BLE scanner's ScanListener for added devices and RSSI updates. onCreate sets
 * both links, and onDestroy clears the scanner's link.
 */
class MainActivity : LoadingDialogActivity(), PhysicsEngine.BubbleListener,
	ScanListener {

	companion object {
		// Read and discarded by the screen's listeners and runnables.
		@JvmField val DEFAULT_SPREAD = 0
	}

	// The table of the observers' `when` over a resource status: SUCCESS is their first branch.
	object WhenMappings {
		/**
		 * The array is sized to Status.values(), so every status ordinal indexes it; SUCCESS maps
		 * to 1 and every other status stays 0.
		 */
		@JvmField val `$SwitchMap$me$evtelor$app$enum_$Status` =
			IntArray(me.evtelor.app.enum_.Status.values().size).also { it[me.evtelor.app.enum_.Status.SUCCESS.ordinal] = 1 }
	}

	/** Drops the state panel that the invisible state's button leaves. */
	fun hideAppState() {
		// commitAllowingStateLoss lets the removal go through even after the instance state has
		// been saved, where commit would throw.
		currentFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
		currentFragment = null
		activityMainBinding.container.visibility = View.GONE
	}

	/**
	 * Runs ShowHomeUiRunnable directly on the calling thread, unlike scheduleAloneState, which
	 * goes through runOnUiThread.
	 */
	fun showMainScreen() = ShowHomeUiRunnable(this).run()

	/**
	 * Registered in a property initializer, so registration happens during construction and before
	 * the activity starts, as the Activity Result API requires. PermissionResultCallback receives
	 * a map from each permission to its granted flag.
	 */
	val permissionLauncher = registerForActivityResult(
		ActivityResultContracts.RequestMultiplePermissions(),
		PermissionResultCallback(this) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>
	)
	val homeViewModel: DiscoveryRefreshViewModel by viewModel()
	@JvmField var lastUpdateTime: Long = 0
	/**
	 * Holds supids that were scanned but not found locally. The synchronized wrapper makes a
	 * single add, size or get atomic, but iterating the list still needs a lock on it.
	 */
	@JvmField val fallbackSupids: MutableList<String> =
		Collections.synchronizedList(
			ArrayList()
		)
	@JvmField var fallbackSize: Int = 0

	/**
	 * Broadcast receivers
	 */
	lateinit var foregroundOnlyBroadcastReceiver: ForegroundLocationReceiver

	// Monitors connectivity to the internet.
	lateinit var connectivityManager: ConnectivityManager
	/**
	 * Built in onCreate, registered as the default-network callback in onStart and unregistered in
	 * onStop. Registering the same callback twice without unregistering throws, so the pair must
	 * stay balanced.
	 */
	lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

	/**
	 * The pending scan start posted on bubbleHandler by startBleService, kept so that onStop can
	 * remove it.
	 */
	var bleScanRunnable: Runnable? = null
	/**
	 * The tooltip dialog of the last long-clicked bubble; showNoPermissionState and onStop dismiss
	 * it.
	 */
	@JvmField var overlayDialog: Dialog? = null
	/**
	 * Holds the last isEmpty value reported through onEmptyStateChanged.
	 */
	@JvmField var isPhysicsRunning = true
	/**
	 * True between onStart and onStop. scheduleAloneState and addBubble check it so that a hidden
	 * screen posts no UI work.
	 */
	@JvmField var isActivityShowing: Boolean = false
	val bubbleHandler = Handler(Looper.getMainLooper())
	val bluetoothReceiver = BluetoothReceiver()
	val locationStateReceiver = LocationStateReceiver()
	/**
	 * The bubble whose tooltip is open; blockTooltipAction reads its serial as the user id.
	 */
	@JvmField var selectedBubble: PhysicsEngine.Bubble? = null
	/**
	 * Set in onCreate. Every post of it is preceded by removeCallbacks, so at most one copy is
	 * pending on refreshHandler.
	 */
	lateinit var refreshAPICallTimerRunnable: Runnable
	@JvmField val refreshHandler = Handler(Looper.getMainLooper())
	val fallbackHandler = Handler(Looper.getMainLooper())

	@JvmField var currentFragment: Fragment? = null
	/**
	 * startBleService acts only in BUBBLE_STATE or NO_INTERNET_STATE. addBubble leaves the
	 * ALONE_STATE panel when a bubble arrives.
	 */
	@JvmField var currentState = AppStateFragment.State.BUBBLE_STATE

	lateinit var activityMainBinding: ActivityMainBinding
	/**
	 * Set in onCreate. scheduleAloneState posts it 2 s later; showNoPermissionState and onStop
	 * remove it.
	 */
	lateinit var aloneStateRunnable: Runnable
	@JvmField val aloneStateHandler = Handler(Looper.getMainLooper())

	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected; onPause, onResume and
	 * onDestroy skip their calls while it is null.
	 */
	@JvmField var locationService: ForegroundOnlyLocationService? = null

	/**
	 * Location updates are subscribed here on connect. They are turned off in onPause and on
	 * again in onResume; the service is unbound in onDestroy.
	 */
	val serviceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName, service: IBinder) {
			Timber.tag("DiscoverProcess").d("onServiceConnected $name")
			val binder = service as ForegroundOnlyLocationService.LocalBinder
			locationService = binder.service
			// Subscribes at once, because binding can finish after onResume has already run and
			// skipped its own subscribe while the service was still null.
			locationService?.subscribeToLocationUpdates()
		}

		override fun onServiceDisconnected(name: ComponentName) {
			Timber.tag("DiscoverProcess").d("onServiceDisconnected $name")
			// Called when the connection to the service is lost, not on unbindService.
			locationService = null
		}
	}


	/**
	 * Asks the server about supids that the local database did not know, at the given coordinates.
	 * The LiveData is observed with this activity as owner, so the observer is removed once the
	 * activity is destroyed.
	 */
	fun searchNearby(supids: List<String>, latitude: Float, longitude: Float) {
		val repository = homeViewModel.discoveryRepository
		DiscoveryFallbackResource(repository, latitude, longitude, supids, repository.appExecutors)
			.asLiveData()
			.observe(this, DiscoveryResourceObserver(this))
	}

	override fun onRssiUpdated(supid: String, rssi: Int) {
		val physics = activityMainBinding.bubbleContainer.physics
		// Searches newUserQueue, then creationQueue, then bubbles, and updates only the first
		// match. The size follows the new RSSI and createdAt restarts at now. An unknown supid
		// changes nothing.
		if (physics != null) {
			(physics.newUserQueue.firstOrNull { it.viewTag == supid }
				?.apply {
					size = physics.getBubbleSize(rssi)
					createdAt = Date()
				}
				?: physics.creationQueue.firstOrNull { it.viewTag == supid }
					?.apply {
						size = physics.getBubbleSize(rssi)
						createdAt = Date()
					}
					?: physics.bubbles.firstOrNull { it.viewTag == supid }
						?.apply {
							size = physics.getBubbleSize(rssi)
							createdAt = Date()
						})
		}
		Timber.tag("RssiTest").d("Rssi received in fragment")
	}

	/**
	 * Requests location permission, and the bluetooth permissions on Android 12 and above
	 */
	fun requestBlePermissions() {
		// From Android 12 (API 31), scanning, connecting and advertising over Bluetooth are
		// runtime permissions, so they are requested along with fine location; below that only
		// location is asked for.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			permissionLauncher.launch(
				arrayOf(
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.BLUETOOTH_SCAN,
					Manifest.permission.BLUETOOTH_CONNECT,
					Manifest.permission.BLUETOOTH_ADVERTISE,
				)
			)
		} else {
			permissionLauncher.launch(
				arrayOf(
					Manifest.permission.ACCESS_FINE_LOCATION
				)
			)
		}
	}

	fun scheduleAloneState() {
		// Does nothing while the screen is stopped, so no alone-state check is queued behind a
		// hidden activity.
		if (isActivityShowing) {
			runOnUiThread(ShowHomeUiRunnable(this))
			aloneStateHandler.postDelayed(aloneStateRunnable, 2000L)
		}
	}

	/**
	 * Swaps the bubble view for the NO_PERMISSION_STATE panel. Any old panel is removed in its own
	 * transaction, bubble physics updates stop, and the pending alone-state check is cancelled.
	 */
	fun showNoPermissionState() {
		overlayDialog?.dismiss()
		val newState = AppStateFragment.State.NO_PERMISSION_STATE
		val newFragment = AppStateFragment.newInstance(newState)
		val transaction = supportFragmentManager.beginTransaction()
		if (currentFragment != null) {
			supportFragmentManager.beginTransaction().remove(currentFragment!!).commitAllowingStateLoss()
		}
		currentFragment = newFragment
		transaction.replace(R.id.container, newFragment)
		// Unlike the removal above, commit throws if it runs after onSaveInstanceState.
		transaction.commit()
		activityMainBinding.container.visibility = View.VISIBLE
		activityMainBinding.bubbleContainer.visibility = View.GONE
		activityMainBinding.bubbleContainer.setUpdates(false)
		activityMainBinding.root.setBackgroundColor(getColor(R.color.color_thanos))
		currentState = newState
		aloneStateHandler.removeCallbacks(aloneStateRunnable)

	}

	fun checkPermissionsAndStart() {
		// From Android 12, BLUETOOTH_CONNECT stands in for the set that requestBlePermissions asks
		// for; below that, fine location does.
		val permission =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT
			else Manifest.permission.ACCESS_FINE_LOCATION
		if (ContextCompat.checkSelfPermission(
				this,
				permission
			) == PackageManager.PERMISSION_DENIED || !ViewUtils.isBluetoothEnabled()
		) {
			homeViewModel.discoveryRepository.sharedPref.apply {
				// The flag defaults to true and is cleared before the dialog is built, so the
				// dialog appears only once until the key is reset.
				if (prefs.getBoolean(appPermissionAlertKey, true)) {
					prefs.edit().putBoolean(appPermissionAlertKey, false).apply()
					val title = getString(R.string.no_permission_state_label_1)
					val message = getString(R.string.no_permission_state_label_2)
					TwoButtonDialog(this@MainActivity, title, message, false, null, false).apply {
						negativeAction = PermissionDialogCancel
						dialog.dismiss()
						showNegativeButton = true
						negativeButton.text = "Cancel"
						positiveAction = PermissionDialogConfirm(this@MainActivity)
						dialog.dismiss()
						positiveButton.text = "OK"
						show()
					}
				}
			}

		} else {
			// The verification dialog is shown at most twice, never twice on the same day
			val showVerificationDialog = homeViewModel.sharedPref.run {
				// Example: disabled false, last shown yesterday and count 1 gives true; count 2 or
				// a date of today gives false. A missing date reads 0L, the epoch, which is never
				// today.
				!prefs.getBoolean(verificationDialogDisabledKey, false) &&
						!DateUtils.isToday(prefs.getLong(verificationDialogDateKey, 0L)) &&
						prefs.getInt(verificationDialogCountKey, 0) < 2
			}
			if (showVerificationDialog) {
				val repository = homeViewModel.profileVerificationRepository
				ProfileVerificationResource(repository, repository.appExecutors).asLiveData().observe(
					this,
					DialogLauncherObserver(this)
				)
			}
			updateUi()
			startBleService()
		}
	}

	/**
	 * In BUBBLE_STATE or NO_INTERNET_STATE, work handed to ViewUtils.runTask starts or stops the
	 * BLE service, schedules a scan start and binds the location service. Then, on the calling
	 * thread, the GPS state is checked. In any other state nothing happens.
	 */
	fun startBleService() {
		Timber.tag("BLEServiceDebug").d("currentState ======> $currentState")
		if (currentState == AppStateFragment.State.BUBBLE_STATE || currentState == AppStateFragment.State.NO_INTERNET_STATE) {
			ViewUtils.runTask {
				if (homeViewModel.isDiscoveryOn() && !ViewUtils.isServiceRunning(
						BluetoothBLEService::class.java, this@MainActivity
					)
				) {
					val intent = Intent(this@MainActivity, BluetoothBLEService::class.java)
					intent.putExtra("service_type", "NORMAL_SERVICE")
					startService(intent)
				} else {
					// Stop the service only while it runs in the foreground
					val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
					val isForegroundRunning =
						activityManager.getRunningServices(Int.MAX_VALUE).any {
							BluetoothBLEService::class.java.name == it.service.className && it.foreground
						}
					if (isForegroundRunning) {
						val intent = Intent(this@MainActivity, BluetoothBLEService::class.java)
						intent.putExtra("service_type", "STOP_FOREGROUND_SERVICE")
						startService(intent)
					} else {
						Timber.d("Service not running")
					}
				}

				Timber.tag("ScanDebug02").d("BLE scanning started ${homeViewModel.isDiscoveryOn()}")
				if (homeViewModel.isDiscoveryOn()) {
					bleScanRunnable = BleScanStartRunnable(this@MainActivity)
					// The reference is kept in bleScanRunnable so that onStop can remove it from
					// bubbleHandler.
					bubbleHandler.postDelayed(bleScanRunnable!!, 2000)
				}

				// Bind to the location service only when fine location is granted
				if (ContextCompat.checkSelfPermission(
						this@MainActivity,
						Manifest.permission.ACCESS_FINE_LOCATION
					) == PackageManager.PERMISSION_GRANTED
				) {
					Intent(
						this@MainActivity,
						ForegroundOnlyLocationService::class.java
					).also {
						// BIND_AUTO_CREATE creates the service if needed; serviceConnection then
						// subscribes it to location updates.
						bindService(
							it,
							serviceConnection,
							Context.BIND_AUTO_CREATE
						)
					}
				}
			}
			if (ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.ACCESS_FINE_LOCATION
				) == PackageManager.PERMISSION_GRANTED
			) {
				val locationHelper = LocationHelper(this)
				val gpsStateListener = GpsStateListener(this)
				val locationManager = locationHelper.locationManager!!
				// When GPS is already on, true is reported at once. Otherwise the location
				// settings check decides: success goes to the same GpsStateListener and failure
				// goes to SettingsFailureListener.
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					gpsStateListener.onResult(true)
				} else {
					// Ask the location settings to turn GPS on
					val settingsClient = locationHelper.settingsClient
					if (settingsClient != null) {
						val task = settingsClient.checkLocationSettings(locationHelper.locationSettingsRequest)
						// Both listeners are tied to the activity, so Play services drops them
						// when the activity stops.
						task.addOnSuccessListener(
							locationHelper.context as Activity,
							SettingsSuccessListener(gpsStateListener)
						)
						task.addOnFailureListener(
							locationHelper.context as Activity,
							SettingsFailureListener(locationHelper)
						)
					}
				}
			}
		}

	}

	fun scheduleFallbackSearch() {
		// Schedules only when the list has just gained its first supid. For example, size 1
		// schedules, while sizes 2 and 3 add nothing more, so a burst of unknown devices is looked
		// up together 2 s after the first.
		if (fallbackSupids.size == 1) {
			Timber.tag("ScanTest").d("fallback handler initiated")
			fallbackHandler.removeCallbacks(fallbackRunnable)
			fallbackHandler.postDelayed(fallbackRunnable, 2000L)
		}
	}

	/**
	 * Declared below the methods but initialized with the other properties during construction,
	 * before any lifecycle method can post it.
	 */
	val fallbackRunnable = FallbackSearchRunnable(this)

	fun updateUi() {
		Timber.tag("Test101").d("Update UI")
		// runOnUiThread lets network callbacks, which arrive off the main thread, still update
		// views there; on the main thread it runs immediately.
		runOnUiThread(LocationStatusRunnable(this))
	}

	// For adding any extra functionality,for eg: Blocking a user
	var blockTooltipAction: () -> Unit =
		{
			selectedBubble?.let {
				// serial carries the user id that addBubble stored, and the result observer
				// receives that same id.
				val userId = it.serial
				Timber.d("selectedBubble $userId")
				val repository = homeViewModel.profileRepository.blockUserRepository
				BlockUserResource(repository, userId, repository.appExecutors).asLiveData().observe(
					this, SearchFallbackObserver(this, userId)
				)
			}

		}


	override fun onEmptyStateChanged(isEmpty: Boolean) {
		// The value is stored, then the UI is recomputed.
		isPhysicsRunning = isEmpty
		updateUi()
	}

	/**
	 * Pauses physics, then shows a full-screen dimmed dialog holding a copy of the bubble at its
	 * window position, with a dark Tooltip offering one Block item above it. Dismissing the
	 * tooltip passes the backing dialog to OverlayDismissListener.
	 */
	override fun onBubbleLongClicked(bubble: PhysicsEngine.Bubble) {
		selectedBubble = bubble
		activityMainBinding.bubbleContainer.apply {
			setUpdates(false)
		}
		val dialog = Dialog(this@MainActivity, R.style.TooltipDialog).apply {
			window?.setStatusBarColor(Color.BLACK)
			window?.setNavigationBarColor(Color.BLACK)
			setCancelable(true)
			setCanceledOnTouchOutside(true)
		}
		// Both title and url must be set; addBubble sets them, and a null here throws.
		val initials = bubble.title!!
		val picture = bubble.url!!
		// Copy of the long-clicked bubble shown above the dimmed background
		val dialogContent = LayoutInflater.from(activityMainBinding.bubbleContainer.context)
			.inflate(R.layout.new_bubble, null)
		val bubbleImage = dialogContent.findViewById<ImageView>(R.id.bubbleUserImageTemp)
		dialogContent.findViewById<TextView>(R.id.profileNameTemp).text = initials
		bubbleImage?.post(ProfileImageLoader(picture, bubbleImage))

		ViewUtils.prepareOverlay(activityMainBinding.bubbleContainer)
		Timber.tag("OverlayView").d("${dialogContent.width} ${dialogContent.height}")
		val relativeLayout = FrameLayout(this).apply {
			addView(dialogContent)
		}
		dialogContent.visibility = View.VISIBLE
		dialog.setContentView(relativeLayout)
		val location = IntArray(2)
		bubble.view?.getLocationInWindow(location)
		dialogContent.x = location[0].toFloat()
		// Example: a bubble at window y 400 with a 72 px status bar places the copy at y 328.
		dialogContent.y = location[1].toFloat() - ViewUtils.getStatusBarHeight(this@MainActivity)
		// Reusing the bubble's own layout params gives the copy the bubble's size.
		dialogContent.layoutParams = bubble.view?.layoutParams!!
		Timber.tag("OverlayView").d(
			"Width ==> ${bubble.view?.width!!} Height ==> ${bubble.view?.height!!} ${dialogContent.layoutParams?.width} ${dialogContent.layoutParams?.height} ${
				ViewUtils.getStatusBarHeight(
					this@MainActivity
				)
			}"
		)
		// The window is sized and dimmed after show, so its full-screen layout is applied to the
		// shown window.
		dialog.show()
		dialog.window?.apply {
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			setBackgroundDrawableResource(R.color.background_dim)
		}
		dialog.setOnDismissListener(HomeDismissListener2.INSTANCE)
		val tooltipItems = ArrayList<String>()
		tooltipItems.add("Block")
		// The labels and actions are passed to the tooltip together, in matching order.
		val tooltipFunctions = ArrayList<() -> Unit>()
		tooltipFunctions.add(blockTooltipAction)
		Timber.d("child count : ${activityMainBinding.bubbleContainer.childCount}")
		val toolTip = bubble.view?.let {
			Tooltip(this@MainActivity, window, it, 11)
		}
		toolTip?.darkTheme = true
		toolTip?.addItems(tooltipItems, tooltipFunctions)
		val tooltipDialog = toolTip?.show {
		}

		// Kept so that onStop and showNoPermissionState can dismiss the tooltip.
		overlayDialog = tooltipDialog
		tooltipDialog?.setOnDismissListener(
			OverlayDismissListener(this@MainActivity, dialog)
		)
	}

	override fun onBubbleExpired(supid: String?) {
		if (supid != null) {
			// removeIf drops every scanned entry with this supid; a null supid leaves the list as
			// it is.
			BleScanner.devices.removeIf { it.supidValue == supid }
		}
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		activityMainBinding = ActivityMainBinding.inflate(
			layoutInflater
		)
		setContentView(activityMainBinding.root)

		// The token arrives asynchronously, and FcmTokenListener handles the finished task.
		FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this) as com.google.android.gms.tasks.OnCompleteListener<String>)
		Timber.tag("BluetoothScanning").d("Livedata subscribed")
		// Scanner callbacks reach this activity from here until onDestroy clears the listener.
		BleScanner.listener = this
		homeViewModel.fcmClientRepository.sharedPref.apply {
			val messageNotificationStatus = prefs.getBoolean(messageNotificationKey, false)
			val generalNotificationStatus = prefs.getBoolean(generalNotificationKey, false)
			val cache = HashMap<String, Boolean>()
			val keys = arrayOf(generalNotificationKey, messageNotificationKey)
			val values = arrayOf(generalNotificationStatus, messageNotificationStatus)
			keys.forEachIndexed { index, key ->
				cache[key] = values[index]
			}
			// Seeds permissionState with both stored notification flags, which are false when
			// unset. postValue delivers on the main thread later, after the observer below is
			// registered, so its first call sees these values.
			permissionState.postValue(cache)
			Timber.tag("NotificationHome").d(
				"count ==> Message ${messageNotificationStatus} General $generalNotificationStatus"
			)
			permissionState.observe(this@MainActivity, NotificationSettingsObserver(this@MainActivity))
		}
		activityMainBinding.bubbleContainer.setListener(this)
		foregroundOnlyBroadcastReceiver = ForegroundLocationReceiver()

		// This registration is what lets userBlockedOrReported receive IndexedTimestamp events;
		// onDestroy unregisters it.
		EventBus.getDefault().register(this)
		refreshAPICallTimerRunnable = RefreshTimerRunnable(this)
		aloneStateRunnable = AloneStateCheckRunnable(this)
		getSharedPreferences(
			"google_location_client",
			Context.MODE_PRIVATE
		)
		connectivityManager =
			getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

		activityMainBinding.apply {
			refresh.setOnClickListener(RippleOverlayClickListener(this@MainActivity))
			notificationList.setOnClickListener(NotificationClickListener(this@MainActivity))
			profile.setOnClickListener(ProfileClickListener(this@MainActivity))
			friendList.setOnClickListener(FriendsListClickListener(this@MainActivity))
			messageList.setOnClickListener(MessageClickListener(this@MainActivity))
			settings.setOnClickListener(SettingsClickListener(this@MainActivity))
		}
		connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
			override fun onAvailable(network: Network) {
				Timber.tag("NetworkInfo").d(
					"isActivityShowing ===> ${isActivityShowing} status ${homeViewModel.isDiscoveryOn()}"
				)
				updateUi()
				runOnUiThread(NetworkStatusRunnable(this@MainActivity))
				Timber.tag("NetworkInfo").d("onAvailable ===> $currentState")
			}

			override fun onLost(network: Network) {
				updateUi()
				Timber.tag("NetworkInfo").d("onLost ===> ")
			}
		}
		// The scanner's device list is shared, so entries left by an earlier instance are cleared
		// before scanning feeds this one.
		BleScanner.devices.clear()
		val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
		// Follows Bluetooth adapter state changes until onDestroy unregisters the receiver.
		registerReceiver(bluetoothReceiver, filter)

		// The Android 12 permission dialog is shown at most five times, once a day
		val settingsPrefs = homeViewModel.discoveryRepository.sharedPref
		val dialogCount = settingsPrefs.prefs.getInt(settingsPrefs.androidSDialogCountKey, -1)
		val lastShownTime = settingsPrefs.prefs.getLong(settingsPrefs.androidSDialogTimeKey, 0L)
		val hoursSinceShown = TimeUnit.MILLISECONDS.toHours(Date().time - lastShownTime)
		// A count of -1 means no count is stored yet: that launch only calls
		// updateAndroidSDialogState and shows nothing. With count 2 and the last showing 30 hours
		// ago the dialog appears; at 20 hours, or at count 5, it does not.
		val shouldShowDialog = dialogCount < 5 && dialogCount > -1 && hoursSinceShown > 24L
		if (dialogCount == -1) {
			settingsPrefs.updateAndroidSDialogState()
		}
		if (shouldShowDialog) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				if (ContextCompat.checkSelfPermission(
						this, Manifest.permission.ACCESS_FINE_LOCATION
					) == PackageManager.PERMISSION_DENIED
				) {
					// The count and time are updated before showing, so a dismissed dialog still
					// counts toward the five.
					homeViewModel.discoveryRepository.sharedPref.updateAndroidSDialogState()
					val title = getString(R.string.android_s_permission_state_label_1)
					val message = getString(R.string.android_s_permission_state_label_2)
					TwoButtonDialog(this, title, message, false, null, false).apply {
						negativeAction = AndroidSDialogCancel
						dialog.dismiss()
						showNegativeButton = true
						negativeButton.text = "Cancel"
						positiveAction = AndroidSDialogConfirm(this@MainActivity)
						dialog.dismiss()
						positiveButton.text = "OK"
						show()
					}
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		EvtelorApplication.currentActivity = null
		currentFragment = null
		EventBus.getDefault().unregister(this)
		unregisterReceiver(bluetoothReceiver)
		Timber.tag("BluetoothScanning").d("Livedata subscribed")
		BleScanner.listener = null
		// unbindService runs only while a service reference is held.
		locationService?.let { unbindService(serviceConnection) }
	}

	override fun onPause() {
		super.onPause()
		// Location broadcasts and updates stop while the screen is paused; onResume restores both,
		// matching this unregister.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(foregroundOnlyBroadcastReceiver)
		locationService?.unsubscribeToLocationUpdates2()
	}

	override fun onResume() {
		super.onResume()
		val metrics = DisplayMetrics()
		windowManager?.defaultDisplay?.getMetrics(metrics)
		// A LocalBroadcastManager receiver only sees broadcasts sent inside this app.
		LocalBroadcastManager.getInstance(this).registerReceiver(
			foregroundOnlyBroadcastReceiver,
			IntentFilter(
				"allay.apps.evtelor.whileinuselocation.action.FOREGROUND_ONLY_LOCATION_BROADCAST"
			)
		)
		// Bubble physics resumes here, matching the pauses in onStop, the long-click handler and
		// showNoPermissionState.
		activityMainBinding.bubbleContainer.setUpdates(true)
		locationService?.subscribeToLocationUpdates()
		Timber.tag("MainActivity01").d("============= onResume =============")
		Timber.d("Starts scanning")
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt("alley.apps.evtelor.key.currentPosition", 0)
	}

	override fun onStart() {
		super.onStart()

		/** Check for permissions if necessary
		 * 1)Location Permission
		 * 2)Bluetooth Permission
		 */
		isActivityShowing = true
		checkPermissionsAndStart()
		// Unlike scheduleFallbackSearch, any waiting supids reschedule the search, so devices
		// collected before the screen stopped are looked up 2 s after it returns.
		if (fallbackSupids.size >= 1) {
			Timber.tag("ScanTest").d("fallback handler initiated")
			fallbackHandler.removeCallbacks(fallbackRunnable)
			fallbackHandler.postDelayed(fallbackRunnable, 2000L)
		}

		val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
		filter.addAction("android.intent.action.PROVIDER_CHANGED")
		// PROVIDER_CHANGED is no system-only broadcast, so from Android 14 the receiver must say
		// whether other apps may reach it, or registering throws.
		if (Build.VERSION.SDK_INT >= 33) registerReceiver(locationStateReceiver, filter, Context.RECEIVER_EXPORTED)
		else registerReceiver(locationStateReceiver, filter)

		connectivityManager.registerDefaultNetworkCallback(
			connectivityManagerCallback
		)

		// onAvailable fires right after registration only when a default network exists, so the
		// no-network case needs this explicit update.
		if (!NetworkChecker.INSTANCE.isNetworkConnected()) {
			updateUi()
		}
	}

	/**
	 * Mirrors onStart. It stops the scan if the BLE service runs, freezes physics, unregisters the
	 * location-state receiver and the network callback, and clears pending runnables on all four
	 * handlers.
	 */
	override fun onStop() {
		super.onStop()
		isActivityShowing = false
		overlayDialog?.dismiss()
		if (ViewUtils.isServiceRunning(BluetoothBLEService::class.java, this)) {
			homeViewModel.dataSource.bleHandler.stop(BLEOPERATIONS.SCAN)
		}
		activityMainBinding.bubbleContainer.apply {
			setUpdates(false)
		}
		unregisterReceiver(locationStateReceiver)
		aloneStateHandler.removeCallbacks(aloneStateRunnable)
		fallbackHandler.removeCallbacks(fallbackRunnable)
		refreshHandler.removeCallbacks(refreshAPICallTimerRunnable)
		bleScanRunnable?.let { bubbleHandler.removeCallbacks(it) }
		connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
	}

	@Subscribe
	fun userBlockedOrReported(e: IndexedTimestamp) {
		// @Subscribe without a thread mode delivers on the posting thread; the 300 ms post moves
		// the removal onto the main looper.
		Handler(Looper.getMainLooper()).postDelayed(
			BlockedUserRemovalRunnable(
				e,
				this@MainActivity
			), 300L
		)
	}

	override fun onBubbleClicked(bubble: PhysicsEngine.Bubble) {
		val options = ActivityOptions.makeCustomAnimation(
			this, R.anim.fade_in, R.anim.nothing
		).toBundle()
		// Opens the profile screen by class name, with the bubble's supid as the shared transition
		// name; request code 1002 identifies its result.
		val res = Intent().setClassName(
			this, "me.evtelor.app.views.profile.UserProfileActivity"
		).apply {
			putExtra("trans_name", bubble.viewTag)
			putExtra("userID", bubble.serial)
			putExtra("profile_type", "view_type_1")
			putExtra("profilePicture", bubble.url)
			putExtra("fromDiscovery", 1)
		}
		startActivityForResult(
			res,
			1002,
			options
		)
	}


	/**
	 * Handles each location broadcast. Without a usable fix, the timer retries in 2 s. If init is
	 * eligible and discovery is on, a session starts with Float coordinates. Otherwise, if refresh
	 * is eligible, discovery refreshes with String coordinates. Every remaining case reschedules
	 * the timer after refreshInterval.
	 */
	inner class ForegroundLocationReceiver : BroadcastReceiver() {
		override fun onReceive(
			context: Context,
			intent: Intent
		) {
			val location = intent.getParcelableExtra<Location>(
				"allay.apps.evtelor.whileinuselocation.extra.LOCATION"
			)

			Timber.tag("DiscoverProcess").d(
				"location changed onReceive ${location.toString()} ${homeViewModel.isRefreshEligible()} ${homeViewModel.isInitEligible()}"
			)

			// && binds tighter than ||, so only the exact pair 0.0, 0.0 counts as no fix; for
			// example, latitude 0.0 with longitude 12.5 still passes.
			if (location == null || location.latitude == 0.0 && location.longitude == 0.0) {
				Timber.tag("DiscoverProcess").d("location not available $location")
				refreshHandler.removeCallbacks(refreshAPICallTimerRunnable)
				refreshHandler.postDelayed(refreshAPICallTimerRunnable, 2000L)
				return
			}
			if (homeViewModel.isInitEligible()) {
				val latitude = location.latitude.toFloat()
				val longitude = location.longitude.toFloat()
				Timber.tag("RefreshAPI").d("Init eligible ${homeViewModel.isInitEligible()}")
				if (homeViewModel.isInitEligible() && homeViewModel.isDiscoveryOn()) {
					homeViewModel.updateLastRequestTime()
					val repository = homeViewModel.discoveryRepository
					DiscoveryLocationResource(repository, latitude, longitude, repository.appExecutors)
						.asLiveData()
						.observe(this@MainActivity, SessionStartObserver(this@MainActivity))
				} else {
					refreshHandler.removeCallbacks(refreshAPICallTimerRunnable)
					refreshHandler.postDelayed(refreshAPICallTimerRunnable, homeViewModel.refreshInterval())
					Timber.tag("DiscoverProcess").d("============= initData out of limit =============")
				}
			} else if (homeViewModel.isRefreshEligible()) {
				val latitude = location.latitude.toString()
				val longitude = location.longitude.toString()
				if (homeViewModel.isRefreshEligible() && homeViewModel.isDiscoveryOn()) {
					homeViewModel.updateLastRequestTime()
					val repository = homeViewModel.discoveryRepository
					DiscoveryRefreshResource(repository, latitude, longitude, repository.appExecutors)
						.asLiveData()
						.observe(this@MainActivity, RefreshDiscoveryObserver(this@MainActivity))
				} else {
					refreshHandler.removeCallbacks(refreshAPICallTimerRunnable)
					refreshHandler.postDelayed(refreshAPICallTimerRunnable, homeViewModel.refreshInterval())
					Timber.tag("DiscoverProcess").d("============= refreshDiscoveryData out of limit =============")
				}
			} else {
				refreshHandler.removeCallbacks(refreshAPICallTimerRunnable)
				refreshHandler.postDelayed(refreshAPICallTimerRunnable, homeViewModel.refreshInterval())
			}
			Timber.tag("DiscoverProcess").d("============= locationChangedCallback =============")
			Timber.d("location changed: ${location.latitude} ${location.longitude}")
		}
	}

	/**
	 * Ignores devices with no supid. A supid found in the local Realm becomes a bubble at once;
	 * any other supid joins fallbackSupids for the batched server search.
	 */
	override fun onDeviceAdded(device: BluetoothDeviceData) {
		device.supidValue?.let { supid ->
			var userResult: UserProfile2? = null
			// A closed realm skips the lookup, so the device goes to the fallback list.
			if (homeViewModel.realm.isClosed) {
				Timber.d("Realm Closed ==> ")
			} else {
				val realm = homeViewModel.discoveryRepository.session
				if (realm != null) {
					val localRealm = ViewUtils.localRealm(realm)
					val result = Ref.ObjectRef<UserProfile2?>()
					localRealm.realm.executeTransaction(UserLookupTransaction(result, localRealm, supid))
					userResult = result.element
				}
			}
			if (userResult != null) {
				Timber.tag("ScanTest").d("supid found from local ")
				addBubble(
					userResult.`realmGet$supid`(),
					userResult.`realmGet$initials`(),
					userResult.imageURL,
					userResult.`realmGet$userUID`()
				)
			} else {
				Timber.tag("ScanTest").d("supid added to fallback $fallbackSupids")
				fallbackSupids.add(supid)
				scheduleFallbackSearch()
			}
		}
	}

	fun addBubble(newSupid: String, initials: String, picture: String, userId: Long) {
		// When the alone panel covers the screen and the activity is visible, the bubble view is
		// brought back and physics updates resume before the bubble is added.
		if (currentState == AppStateFragment.State.ALONE_STATE && isActivityShowing && activityMainBinding.bubbleContainer.visibility != View.VISIBLE)
			activityMainBinding.apply {
				bubbleContainer.visibility = View.VISIBLE
				container.visibility = View.GONE
				bubbleContainer.setUpdates(true)
			}
		val device = BleScanner.devices.firstOrNull {
			it.supidValue == newSupid
		}
		device?.userId = userId
		// The signal strength is 0 when the scanner list lacks the device or the device has no
		// strength value.
		val signalStrength = device?.let { device.signalStrength ?: 0 } ?: 0

		activityMainBinding.bubbleContainer.apply {
			val bubbleView = LayoutInflater.from(context).inflate(R.layout.new_bubble, null)
			// bubbleId ties the inflated view to its Bubble. nextId advances on every call,
			// whether or not a bubble is added, so ids are not reused.
			bubbleView.id = nextId
			bubbleView.tag = newSupid
			val bubbleImage = bubbleView.findViewById<ImageView>(R.id.bubbleUserImageTemp)
			bubbleView.findViewById<TextView>(R.id.profileNameTemp).text = initials
			bubbleImage.transitionName = newSupid
			// A bubble is only queued when no bubble with this supid exists yet
			val isAdded = physics?.let { physics ->
				if (physics.bubbles.firstOrNull { it.viewTag == newSupid } == null &&
					physics.creationQueue.firstOrNull { it.viewTag == newSupid } == null &&
					physics.newUserQueue.firstOrNull { it.viewTag == newSupid } == null
				) {
					val bubble = physics.Bubble()
					bubble.bubbleId = nextId
					bubble.url = picture
					bubble.viewTag = newSupid
					bubble.title = initials
					bubble.serial = userId
					bubble.size = physics.getBubbleSize(signalStrength)
					physics.newUserQueue.add(bubble)
					physics.startSimulation()
					true
				} else {
					false
				}
			}
			// isAdded is null when the container has no physics engine; then, as with a duplicate
			// supid, no view is added.
			if (isAdded == true) {
				addView(bubbleView)
				bubbleImage.post(BubbleImageLoader(picture, bubbleImage))
			}
			nextId++
		}
	}
}
