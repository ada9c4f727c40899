/*
 * Runs the one-to-one chat screen. It reads the partner id, thread id, name, picture and mute flag
 * from the launching intent and binds a Realm-backed message list through ChatAdapter. Actions go
 * out through the view model's repository and EventBus posts: new GIF content, likes, typing pings
 * and thread counters. Incoming typing, thread-id and block events arrive as EventBus
 * subscriptions, registered in onStart and dropped in onDestroy. The GIF panel and the normal
 * input bar swap by visibility, and every path that closes the panel shows the input bar again.
 */
package me.evtelor.app.views.chat.individualthread

import android.app.ActivityOptions
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.chat.adapter.ChatViewModel
import app.chat.adapter.ChatActionClickListener
import app.chat.adapter.ChatActivityClickListener
import app.chat.adapter.ChatDismissListener
import app.chat.adapter.ChatEditorActionListener
import app.chat.adapter.ChatOptionsClickListener
import app.chat.adapter.ChatResourceObserver
import app.chat.adapter.ChatTextWatcher
import app.chat.adapter.ChatTouchListener
import app.chat.adapter.ChatViewSetupTask
import app.chat.adapter.ChatWidthRunnable
import app.chat.adapter.BackPressClickListener
import app.chat.adapter.DeleteThreadListener
import app.chat.adapter.EmailOptionCallback
import app.chat.adapter.EnableFlagRunnable
import app.chat.adapter.GiphyCarouselAdapter
import app.chat.adapter.GiphyResultObserver
import app.chat.adapter.MessageMenuRunnable
import app.chat.adapter.PhoneOptionCallback
import app.chat.adapter.ScrollToLastItemRunnable
import app.chat.adapter.SendButtonTextWatcher
import app.chat.adapter.SendMessageClickListener
import app.chat.adapter.TypingHideRunnable
import app.chat.adapter.TypingStatusObserver
import app.data.repository.ThreadIdResource
import app.models.CountHolder
import app.models.FlaggedTimestamp
import app.models.IndexedTimestamp
import app.models.OptionMenuFragment
import app.main.core.models.LikeActionEvent
import app.models.ContentDigestEntry
import app.models.TimedCounter
import app.models.UserId
import app.ui.dialog.TwoButtonDialog
import app.ui.LoadingDialogActivity
import app.ble.scan.ViewUtils

import io.realm.OrderedRealmCollection

import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import me.evtelor.app.R
import me.evtelor.app.data.network.model.ChatMessageData
import me.evtelor.app.data.network.model.GiphyData
import me.evtelor.app.enum_.ChatReaction
import me.evtelor.app.service.SocketService
import me.evtelor.app.views.camera.CameraActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import com.bumptech.glide.Glide

/**
 * Acts as the click listener for its own views, the GIF carousel listener, the link-click handler
 * for message text and the ChatAdapter listener. ChatAdapter receives this same instance in three
 * listener slots.
 */
class ChatActivity : LoadingDialogActivity(), View.OnClickListener, GiphyCarouselAdapter.GiphyCarouselListener, me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkClickListener, ChatAdapter.ChatListener {
    lateinit var chatViewAdapter: ChatAdapter
    lateinit var adapter: GiphyCarouselAdapter
    @JvmField var state = State.IDLE
    /**
     * Overwritten from the "targetUserId" extra in onCreate and again in onStart. The extra's
     * default there is 0, so -1 is only seen before onCreate runs.
     */
    @JvmField var targetUserId: Long = -1
    /**
     * Gate for sendTypingStatus: while true, the next call posts a typing event and clears the
     * gate. The GIF open and close handlers set it back to true.
     */
    @JvmField var canSendTyping = true
    lateinit var error_dialog: Dialog
    @JvmField var gifs = ArrayList<GiphyData>()
    /**
     * Main-looper handler that sendTypingStatus uses to schedule typingStopRunnable.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    var picture: String? = null
    var fullName: String? = null
    lateinit var chatView: RecyclerView

    lateinit var gestureDetector: GestureDetector
    @JvmField var dialog2: Dialog? = null
    @JvmField var downX = 0f
    @JvmField var moveX = 0f
    @JvmField var downY = 0f
    @JvmField var moveY = 0f
    @JvmField var swipeDistance = 0f
    /**
     * When true, updateHeader shows the disabled container instead of the input bar, and long
     * press, reactions and openUserProfile do nothing.
     */
    @JvmField var isUserEnabled = false

    /**
     * Drawn by updateMuteIcon and sent by sendMuteBroadcast. It must be set before either is
     * called.
     */
    @JvmField var isMuted = false

    /**
     * 0 means the thread id is not known yet. onCreate then observes ThreadIdResource,
     * updateThreadID can fill it, onPause posts nothing and onStart skips selectMessage.
     */
    @JvmField var threadId: Int = 0
    var socketServiceIntent: Intent? = null
    /**
     * Set to the adapter's collection. onReactionClick and the copy and unsend actions read it by
     * adapter position, so positions must index this collection directly.
     */
    @JvmField var messages: OrderedRealmCollection<ChatMessageData>? = null
    lateinit var chatViewManager: ChatLayoutManager
    /**
     * Offset into the Giphy search results. onEndReached advances it by 5, which matches the
     * limit=5 in the search URL.
     */
    @JvmField var giphyOffset = 0

    val chatViewModel: ChatViewModel by viewModel()

    /**
     * Runs when the GIF carousel reaches its end. The offset is advanced before the URL is built,
     * so the first call asks for offset 5 and the second for 10. An empty query writes an empty
     * string to filterText; otherwise the full search URL is written there. Example: query cat
     * after two calls gives q=cat, limit=5, offset=10.
     */
    override fun onEndReached() {

        Timber.d("ScrollEndes =============================>")
        this.giphyOffset = this.giphyOffset + 5
        if (findViewById<EditText>(R.id.gifContent).text.isNullOrEmpty()) {
            chatViewModel.filterText.value = ""
        } else {

            val giphyUrl = buildString {
                append("https://api.giphy.com/v1/gifs/search?api_key=YOUR_GIPHY_API_KEY_2&q=")
                append(findViewById<EditText>(R.id.gifContent).text)
                append("&limit=5")
                append("&offset=")
                append(giphyOffset)
                append("&rating=g&lang=en")
            }
            chatViewModel.filterText.value = giphyUrl
        }

    }

    /**
     * Starts as a no-op, so calling it before anything assigns it is harmless.
     */
    @JvmField var saveMediaAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        ViewUtils.setStatusBarColor(getColor(R.color.color_natasa), this, true)

        // These extra keys must match the ones openChat writes. Missing extras fall back to 0,
        // false or null.
        targetUserId = intent.getLongExtra("targetUserId", 0)
        isUserEnabled = intent.getBooleanExtra("isUserEnabled", false)
        threadId = intent.getIntExtra("thread_id", 0)
        intent.getStringExtra("username")
        fullName = intent.getStringExtra("fullname")
        picture = intent.getStringExtra("picture")
        isMuted = intent.getBooleanExtra("mute",false)

        // gestureListener is already initialised here, because property initialisers run at
        // construction, before onCreate.
        gestureDetector = GestureDetector(this, gestureListener)
        chatView = findViewById<View>(R.id.chatView) as RecyclerView
        // Send starts disabled; SendButtonTextWatcher is attached to the message field at the end
        // of onCreate.
        findViewById<ImageView>(R.id.chatSend).isEnabled = false
        // Avoids the blink effect of change animations
        (chatView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        chatViewManager = ChatLayoutManager(this)
        chatView.layoutManager = chatViewManager

        val onItemTouchListener = ChatTouchListener(this)
        chatView.addOnItemTouchListener(onItemTouchListener)

        try {

            // Index 0 is the signed-in user's small profile photo URL, or null when the database
            // or any link in the chain is missing. Index 1 is the partner's picture from the
            // intent.
            val downloadUrls = arrayOf(chatViewModel.messageThreadRepository.database?.let {
                ViewUtils.authDetailsQuery(it).getUserAuthDetails()
            }?.profile?.profilePhoto?.url?.small, picture)
            val chatMessages = chatViewModel.queryChatMessages(targetUserId)
            Timber.tag("ChatDebug")
            Timber.d("total count ${chatMessages?.size.toString()} targetUserID $targetUserId")
            // The activity is passed three times, once for each listener parameter ChatAdapter
            // takes.
            chatViewAdapter = ChatAdapter(chatMessages, this, this, this, downloadUrls, chatViewModel,threadId)

            // Posted rather than run directly, so the setup happens after chatView has been
            // attached and laid out.
            chatView.post(ChatViewSetupTask(this))
            // Must follow the adapter's creation, because messages aliases the adapter's
            // collection.
            messages = chatViewAdapter.collection
            chatViewModel.isTyping.observe(this, TypingStatusObserver(this))


        } catch (e: URISyntaxException) {
            Timber.d("socket con error ${e.reason}")
        }

        Timber.d("intent ====> ${intent.getBooleanExtra("isUserEnabled", false)}")
        // Called after the extras are read, because it uses isUserEnabled, fullName and picture.
        updateHeader()

        findViewById<ImageView>(R.id.appBarProfileIcon).setOnClickListener(
            ChatActivityClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.chatTitle).setOnClickListener(ChatActionClickListener(this))
        findViewById<ImageView>(R.id.popUpMenu).setOnClickListener(ChatOptionsClickListener(this))
        findViewById<ImageView>(R.id.appBarIcon).setOnClickListener(
            (BackPressClickListener(
                this
            )
                    )
        )
        findViewById<ImageView>(R.id.chatCamera).setOnClickListener(this)
        findViewById<ImageView>(R.id.chatGif).setOnClickListener(this)
        findViewById<ImageView>(R.id.gifClose).setOnClickListener(this)

        chatView.post(ChatWidthRunnable(this))


        // Horizontal GIF carousel. The adapter gets the same gifs list this activity holds, so
        // both read one list.
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.giphyListView).layoutManager = layoutManager
        adapter = GiphyCarouselAdapter(this, gifs, this)
        adapter.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.giphyListView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.giphyListView).adapter = adapter


        chatViewModel.giphyResults.observe(this, GiphyResultObserver(this))

        // Starts with an empty filter, the same value an empty GIF query produces.
        chatViewModel.filterText.value = ""

        Timber.d("Thread ID $threadId")
        // If the intent carried no thread id, the repository's ThreadIdResource is observed and
        // its results go to ChatResourceObserver.
        if (threadId == 0) {
            Timber.d("thread id loaded $targetUserId")
            val repository = chatViewModel.messageThreadRepository
            ThreadIdResource(repository, targetUserId, repository.appExecutors).asLiveData()
                .observe(this, ChatResourceObserver(this))
        }
        findViewById<EditText>(R.id.gifContent).setOnEditorActionListener(ChatEditorActionListener(this))

        findViewById<EditText>(R.id.gifContent).addTextChangedListener(ChatTextWatcher(this))

        findViewById<EditText>(R.id.messageContent).addTextChangedListener(SendButtonTextWatcher(this))

        findViewById<ImageView>(R.id.chatSend).setOnClickListener(SendMessageClickListener(this))


    }

    /**
     * Switches the header and input area between two modes. When isUserEnabled is true it shows
     * the disabled container, hides the input bar, sets a fixed title and icon and clears the
     * title drawables. Otherwise it shows the partner's name and circle-cropped picture and
     * applies the mute icon.
     */
    fun updateHeader() {

        if (isUserEnabled) {
            findViewById<LinearLayout>(R.id.disableContainer).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.chatInputContainer).visibility = View.GONE
            findViewById<ImageView>(R.id.appBarProfileIcon).setImageResource(R.drawable.ic_disabled_user)
            findViewById<TextView>(R.id.chatTitle).text = "Lumio Account"
            findViewById<TextView>(R.id.chatTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)


        } else {
            findViewById<LinearLayout>(R.id.disableContainer).visibility = View.GONE
            findViewById<FrameLayout>(R.id.chatInputContainer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.chatTitle).text = fullName
            Glide.with(this).load(picture).circleCrop()
                .into(findViewById(R.id.appBarProfileIcon))

            updateMuteIcon()
        }

    }


    /**
     * Opens the profile screen by class name with request code 1002 and null picture and
     * transition extras. It does nothing when isUserEnabled is true.
     */
    fun openUserProfile() {

        if (!isUserEnabled) {
            val profileIntent = Intent().setClassName(this, "me.evtelor.app.views.profile.UserProfileActivity")
            profileIntent.putExtra("trans_name", null as String?)
            profileIntent.putExtra("userID", targetUserId)
            profileIntent.putExtra("profile_type", "view_type_1")
            profileIntent.putExtra("fromDiscovery", 0)
            profileIntent.putExtra("profilePicture", null as String?)
            startActivityForResult(profileIntent, 1002)

        }
    }

    /**
     * Builds the same search URL as onEndReached but keeps the current giphyOffset unchanged. An
     * empty query clears filterText instead.
     */
    fun searchGifs() {
        if (findViewById<EditText>(R.id.gifContent).text.isNullOrEmpty()) {
            chatViewModel.filterText.value = ""
        } else {
            val giphyUrl = buildString {
                append("https://api.giphy.com/v1/gifs/search?api_key=YOUR_GIPHY_API_KEY_1&q=")
                append(findViewById<EditText>(R.id.gifContent).text)
                append("&limit=5")
                append("&offset=")
                append(giphyOffset)
                append("&rating=g&lang=en")
            }
            chatViewModel.filterText.value = giphyUrl
        }
    }

    /**
     * Sends the tapped GIF. It builds a GIF-sender ChatMessageData, stores it through the
     * repository, then posts a ContentDigestEntry carrying the same GIF and digest. If the GIF
     * panel is open, it closes the panel, clears the query and hides the keyboard.
     */
    override fun onItemSelected(position: Int) {

        val gif = gifs[position].imageData.details.details
        val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ", Locale.getDefault()).format(Date())
        // The digest is the MD5 hex of the GIF string plus a random int. Sending the same GIF
        // twice therefore gives two different digests.
        val digest = chatViewModel.md5Hex(gif + chatViewModel.random.nextInt())
        val senderId = chatViewModel.messageThreadRepository.getLatestId()
        val message = ChatMessageData(
            null,
            timestamp, 0,
            senderId,
            targetUserId,
            ChatAdapter.MessageType.CONTENT_GIF_SENDER.value, 0,
            gif,
            digest
        )
        // The row is inserted locally before the event is posted. getLatestId is read again for
        // the event, after the insert.
        chatViewModel.messageThreadRepository.insertMessage(message, 0)
        EventBus.getDefault().post(
            ContentDigestEntry(gif, targetUserId, 7, digest, chatViewModel.messageThreadRepository.getLatestId())
        )

        if (findViewById<LinearLayout>(R.id.gifpyContainer).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.gifpyContainer).visibility = View.GONE
            findViewById<EditText>(R.id.gifContent).setText("")
            findViewById<EditText>(R.id.gifContent).clearFocus()
            findViewById<FrameLayout>(R.id.chatInputContainer).visibility = View.VISIBLE
            ViewUtils.hideKeyboard(findViewById<EditText>(R.id.gifContent))

        }
    }

    /**
     * Handles link taps in message text. tel: and mailto: links open a two-item menu offering the
     * action or a copy. Example: tel:555 shows "Call 555" and "Copy".
     */
    override fun onClick(textView: TextView?, url: String?): Boolean {
        // Handle phone call
        if (url!!.startsWith("tel:")) {
            var phoneNumber = url.removePrefix("tel:")
            val menuFragment = OptionMenuFragment()
            menuFragment.setMenuListener(PhoneOptionCallback(phoneNumber, this))
            menuFragment.setMenuItems(arrayOf("Call $phoneNumber", "Copy"))
            menuFragment.show(supportFragmentManager, "PhoneLinkify")
        }
        // Handle email id
        if (url.startsWith("mailto:")) {
            var email = url.removePrefix("mailto:")
            val emailFragment = OptionMenuFragment()
            emailFragment.setMenuListener(EmailOptionCallback(this, email))
            emailFragment.setMenuItems(arrayOf("Mail $email", "Copy"))
            emailFragment.show(supportFragmentManager, "EmailLinkify")
        }
        Timber.d("Linkify URL: " + url)
        // The http prefix also matches https, so both open in a Custom Tab.
        if (url.startsWith("http")) {

            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(true)
            val customTabsIntent = builder.build()
            customTabsIntent.intent.data = Uri.parse(url)
            ContextCompat.startActivity(this, customTabsIntent.intent, null)
        }
        // Returns true for every URL, including ones that match no prefix, so the click is always
        // reported as handled.
        return true
    }


    /**
     * Shows the message menu for a long-pressed row unless isUserEnabled is true.
     */
    override fun onItemLongClick(rowItemView: View, position: Int) {

        Timber.d(("long press $isUserEnabled"))
        if (isUserEnabled) {
            return
        }

        ViewUtils.hideKeyboard(rowItemView)
        val r = MessageMenuRunnable(rowItemView, position, this)
        // The menu runnable is posted 100 ms later, after the keyboard-hide request above.
        Handler().postDelayed(r, 100)
    }


    /**
     * Delivered on the main thread. The indicator changes only when the event's timestamp field
     * equals targetUserId; events for other users are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageTyping(data: FlaggedTimestamp) {

        if (targetUserId == data.timestamp) {
            setTypingIndicator(data.enabled)
        }



        Timber.tag("MessageActivity")
        Timber.d("Typing ... ${data.enabled}")
    }


    /**
     * Sets the adapter's typing flag and refreshes the item at index collection.size, one past the
     * last message. With 20 messages, item 20 is refreshed.
     */
    fun setTypingIndicator(active: Boolean) {
        chatViewAdapter.isTyping = active
        if (chatViewAdapter.collection != null) {
            Timber.d("notify typing indicator $active ${chatViewAdapter.collection?.let { it.size + 1 }}")
            chatViewAdapter.notifyItemRangeChanged(
                chatViewAdapter.collection?.size!!,
                1,
                chatViewAdapter.collection?.let { it.size + 1 })
        }

        // Each active call schedules another hide 5000 ms later. An inactive call removes every
        // pending post of typingTimeoutRunnable.
        if (active) {
            typingHandler.postDelayed(typingTimeoutRunnable, 5000)
        } else {
            typingHandler.removeCallbacks(typingTimeoutRunnable)
        }
    }

    /**
     * While the GIF panel is open, back only closes it and restores the input bar. Otherwise the
     * activity finishes with the reverse slide animation.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.gifpyContainer).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.gifpyContainer).visibility = View.GONE
            findViewById<EditText>(R.id.gifContent).setText("")
            findViewById<EditText>(R.id.gifContent).clearFocus()

            findViewById<FrameLayout>(R.id.chatInputContainer).visibility = View.VISIBLE
        } else {
            super.onBackPressed()
            overridePendingTransition(
                R.anim.nothing,
                R.anim.right_to_left_reverse
            )
        }
    }

    /**
     * Dispatches taps on the camera, GIF and GIF-close buttons.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.chatCamera -> {

                // Menu positions 0 and 1 correspond to the "Camera" and "Gallery" items set below.
                val menuFragment = OptionMenuFragment()
                menuFragment.setMenuListener(object : OptionMenuFragment.MenuItemClickListener {
                    override fun onMenuItemClick(position: Int) {
                        Timber.d("Chat Activity ====> position $position")
                        when (position) {
                            0 -> {

                                ActivityOptions.makeCustomAnimation(
                                    this@ChatActivity,
                                    R.anim.bottom_up,
                                    R.anim.nothing
                                ).toBundle()
                                val cameraIntent =
                                    Intent(this@ChatActivity, CameraActivity::class.java)
                                cameraIntent.putExtra("destination", "CHAT_CAMERA")
                                cameraIntent.putExtra("selectionLimit", 1)
                                // Opens the camera for one item with request code 5002; results
                                // come back through onActivityResult.
                                startActivityForResult(cameraIntent, 5002)

                            }
                            1 -> {
                                startActivity(
                                    Intent(
                                        this@ChatActivity,
                                        ChatGalleryActivity::class.java
                                    )
                                )
                            }
                        }


                    }
                })

                menuFragment.setMenuItems(arrayOf("Camera", "Gallery"))
                menuFragment.show(supportFragmentManager, "ChatActivity")

            }
            R.id.chatGif -> {
                // The gate is reset first, so opening the GIF panel always posts a typing event.
                canSendTyping = true
                findViewById<LinearLayout>(R.id.gifpyContainer).visibility = View.VISIBLE
                findViewById<EditText>(R.id.gifContent).requestFocus()
                findViewById<EditText>(R.id.messageContent).clearFocus()


                findViewById<FrameLayout>(R.id.chatInputContainer).visibility = View.GONE
                sendTypingStatus()

            }
            // Closes the GIF panel, clears its query, returns focus to the message field and
            // re-opens the typing gate.
            R.id.gifClose -> {
                findViewById<LinearLayout>(R.id.gifpyContainer).visibility = View.GONE
                findViewById<FrameLayout>(R.id.chatInputContainer).visibility = View.VISIBLE
                findViewById<EditText>(R.id.gifContent).clearFocus()
                findViewById<EditText>(R.id.gifContent).setText("")
                findViewById<EditText>(R.id.messageContent).requestFocus()
                canSendTyping = true


            }
        }

    }


    /**
     * Unregisters from EventBus, pairing with the registration in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
        chatViewModel.sharedPreferences.clearNotification(true)

    }

    /**
     * Posts a TimedCounter with the thread id and the repository's latest id each time the screen
     * pauses, but only once the thread id is known.
     */
    override fun onPause() {
        super.onPause()
        if (threadId != 0) {
            Timber.tag("UpdateThreadID")
            Timber.d("thread ID is valid")
            EventBus.getDefault().post(
                TimedCounter(
                    threadId,
                    chatViewModel.messageThreadRepository.getLatestId()
                )
            )
        }

    }

    /**
     * Posted so that scrolling to the last item waits until the list has been laid out.
     */
    override fun onResume() {
        super.onResume()

        chatView.post(ScrollToLastItemRunnable(this))
    }

    /**
     * Re-reads targetUserId from the intent and stores it in lastTimestamp and in shared
     * preferences under targetUserIdKey.
     */
    override fun onStart() {
        super.onStart()
        targetUserId = intent.getLongExtra("targetUserId", 0)
        chatViewModel.lastTimestamp.value = targetUserId
        val sharedPref = chatViewModel.messageThreadRepository.sharedPref
        sharedPref.prefs.edit().putLong(sharedPref.targetUserIdKey, targetUserId).apply()

        // onStart runs on every return to the foreground while unregistering happens only in
        // onDestroy, so the isRegistered check avoids a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // If SocketService is not running, it is started with shouldLoadThreadList set to false.
        // If it is already running, the thread's messages are selected when the thread id is
        // positive.
        if (!ViewUtils.isServiceRunning(
                SocketService::class.java,
                this
            )
        ) {

            socketServiceIntent = Intent(this, SocketService::class.java)
            socketServiceIntent?.putExtra("shouldLoadThreadList", false)
            startService(socketServiceIntent)
        } else {

            Timber.tag("ChatDebug")
            Timber.d("threadID === $threadId")
            if (threadId > 0) {
                chatViewModel.selectMessage(threadId)
            }

        }
    }

    /**
     * CountHolder.count is taken as this screen's thread id while it is not known yet; a thread
     * that another user's first message opens leaves a known one alone.
     */
    @Subscribe
    fun updateThreadID(item: CountHolder) {

        if (threadId == 0) threadId = item.count
        Timber.tag("UpdateThreadID")
        Timber.d("thread id ${item.count}")
    }

    /**
     * Any IndexedTimestamp event leaves the screen through onBackPressed. If the GIF panel is
     * open, that call only closes the panel.
     */
    @Subscribe
    fun userBlockedOrReported(event: IndexedTimestamp) {
        onBackPressed()
    }


    /**
     * Toggles this user's like on a message. Nothing happens when isUserEnabled is true or when
     * the row cannot take a reaction.
     */
    override fun onReactionClick(position: Int) {

        if (isUserEnabled) {
            return
        }

        // Bails out for typing and date rows, for a null or zero messageID, and for messages
        // already marked YOU_LIKED or BOTH_LIKED. Any exception while reading the position, such
        // as a bad index, also returns quietly.
        try {
            if (messages?.get(position)?.messageSubType == ChatAdapter.MessageType.TYPING.value) {
                return
            } else if (messages?.get(position)?.messageSubType == ChatAdapter.MessageType.CHAT_DATE_TIME.value) {
                return
            } else if (messages?.get(position)?.messageID == null) {
                return
            } else if (messages?.get(position)?.messageID == 0) {
                return
            } else if (messages?.get(position)?.messageReactionID == ChatReaction.YOU_LIKED.value) {
                return
            } else if (messages?.get(position)?.messageReactionID == ChatReaction.BOTH_LIKED.value) {
                return
            }
        } catch (e: Exception) {
            return
        }


        ViewUtils.hapticFeedback(chatView)

        Timber.d("=================== onDoubleTap ==================")
        Timber.d("< ==messageLiked ==> message ID ${messages?.get(position)?.messageID}")
        // animate becomes true only on transitions that add this user's like.
        var animate = false
        val messageId: Int = messages?.get(position)?.messageID!!
        val reactionFromServer: Int = messages?.get(position)?.messageReactionID!!
        // NONE or DOUBLE_TAP_MESSAGE becomes YOU_LIKED, FRIEND_LIKED becomes BOTH_LIKED,
        // BOTH_LIKED becomes FRIEND_LIKED and YOU_LIKED becomes NONE.
        if (reactionFromServer == ChatReaction.NONE.value || reactionFromServer == ChatReaction.DOUBLE_TAP_MESSAGE.value) {
            Timber.d(("NONE"))
            animate = true
            chatViewModel.messageThreadRepository.updateReaction(
                messageId,
                ChatReaction.YOU_LIKED.value
            )
        } else if (reactionFromServer == ChatReaction.FRIEND_LIKED.value) {
            Timber.d("FRIEND_LIKED")
            animate = true
            chatViewModel.messageThreadRepository.updateReaction(
                messageId,
                ChatReaction.BOTH_LIKED.value
            )
        } else if (reactionFromServer == ChatReaction.BOTH_LIKED.value) {
            Timber.d("BOTH_LIKED")

            chatViewModel.messageThreadRepository.updateReaction(
                messageId,
                ChatReaction.FRIEND_LIKED.value
            )

        } else if (reactionFromServer == ChatReaction.YOU_LIKED.value) {
            Timber.d("YOU_LIKED")
            chatViewModel.messageThreadRepository.updateReaction(
                messageId,
                ChatReaction.NONE.value
            )


        }
        // The event carries the reaction as it was before the update, plus 1 or 0 for animate.
        EventBus.getDefault().post(
            LikeActionEvent(
                targetUserId,
                messageId, reactionFromServer, if (animate) 1 else 0
            )
        )

    }

    /**
     * Posts a UserId typing event only when canSendTyping is true, then closes the gate and
     * schedules typingStopRunnable 5000 ms later. Calls made while the gate is closed do nothing.
     */
    fun sendTypingStatus(){
        if(canSendTyping) {

            EventBus.getDefault().post(UserId(targetUserId))
            canSendTyping = false
            mainHandler.postDelayed(typingStopRunnable, 5000)
        }
    }

    /**
     * Shows the mute drawable at the end of the title when isMuted is true and clears all title
     * drawables otherwise.
     */
    fun updateMuteIcon(){
        if(isMuted)
            findViewById<TextView>(R.id.chatTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mute, 0);
        else
            findViewById<TextView>(R.id.chatTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Refreshes the icon, then sends a local broadcast with action CHAT_PAGE_ACTION, type "mute"
     * and the current isMuted value.
     */
    fun sendMuteBroadcast(){
        updateMuteIcon()
        val intent: Intent = Intent("CHAT_PAGE_ACTION")
        intent.putExtra("type","mute")
        intent.putExtra("value", isMuted)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    companion object {
        /**
         * Lives in the companion, so one flag is shared by every ChatActivity instance. The
         * gesture listener only ever sets it to true.
         */
        var isChatPagination = false

 /**
  * The "Delete" label goes on noButton, which is wired to DeleteThreadListener through
  * negativeListener. "Cancel" goes on okButton, which is wired to the dismiss listener through
  * positiveListener.
  */
 @JvmStatic fun showDeleteConversationDialog(activity: ChatActivity) {
     val confirmAction = DeleteThreadListener(activity)
     val title = activity.getResources().getString(R.string.delete_conversation_title)
     val message = activity.getResources().getString(R.string.delete_conversation_message)
     val confirmMessage = "Delete"
     val cancelMessage = "Cancel"
     val cancelAction = ChatDismissListener.INSTANCE
     val dialog = TwoButtonDialog(
         activity, title, message, false, null, false)
     dialog.negativeListener = confirmAction
     dialog.dialog.dismiss()
     dialog.buttonsHidden = true
     dialog.noButton.text = confirmMessage
     dialog.positiveListener = cancelAction
     dialog.dialog.dismiss()
     dialog.okButton.text = cancelMessage
     dialog.show()
 }

        /**
         * Replaces the clipboard's primary clip with str as plain text under the label "label".
         */
        fun copyToClipboard(context: ChatActivity, str: String) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", str)
            clipboard.setPrimaryClip(clip)
        }

        /**
         * Starts ChatActivity with the slide-in animation. The extra keys here must match those
         * read in onCreate and onStart.
         */
        fun openChat(context: Context, targetUserId:Long,   picture:String?,  fullName: String, isUserEnabled: Boolean = false, threadId: Int = 0, mute: Boolean = false,typing:Boolean = false) {
            val intent = Intent(context, ChatActivity::class.java)
            val options =
                ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.right_to_left,
                    R.anim.nothing
                )
                    .toBundle()
            intent.putExtra("isUserEnabled", isUserEnabled)
            intent.putExtra("targetUserId", targetUserId)
            // A null or blank picture becomes an empty string, so the "picture" extra is never
            // null.
            val imagePath = if (picture.isNullOrBlank()) {
                ""
            } else {
                picture
            }
            intent.putExtra("picture", imagePath)
            intent.putExtra("thread_id", threadId)
            intent.putExtra("fullname", fullName)
            intent.putExtra("mute", mute)
            intent.putExtra("typing",typing)
            context.startActivity(intent, options)
        }
    }

    /**
     * Scheduled by setTypingIndicator 5000 ms after each active typing event and cancelled by an
     * inactive one.
     */
    val typingTimeoutRunnable = TypingHideRunnable(this)

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity.
     */
    val typingHandler: Handler = Handler()

    /**
     * Scheduled by sendTypingStatus 5000 ms after each typing post.
     */
    var typingStopRunnable = EnableFlagRunnable(
        this
    )



    /**
     * Gesture callbacks for the chat list. Scrolls and flings set the shared pagination flag,
     * while tap, long press and double tap consume nothing.
     */
    var gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // Always returns false. When isUserEnabled is true it looks up the child under the tap but
        // does not use it.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (!isUserEnabled) {
                return false
            }
            chatView.findChildViewUnder(e.x, e.y)
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {

            Timber.tag("ChatLoadMore")
            Timber.d("onScroll called ${chatViewManager.findLastVisibleItemPosition()} isChatPagination ${isChatPagination}")
            if(!isChatPagination) {

                // Start loading older messages once the list is scrolled past this position
                if (chatViewManager.findLastVisibleItemPosition() > 12) {
                    Timber.tag("ChatLoadMore")
                    Timber.d("Load more called ===> ")
                    isChatPagination = true


                }
            }
            // Returns true, so the scroll counts as consumed, while onFling returns the superclass
            // result.
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {


            Timber.tag("ChatLoadMore")
            Timber.d("onFling called ${chatViewManager.findLastVisibleItemPosition()} isChatPagination ${isChatPagination}")
            if(!isChatPagination) {
                if (chatViewManager.findLastVisibleItemPosition() > 12) {
                    Timber.tag("ChatLoadMore")
                    Timber.d("Load more called ===> ")
                    isChatPagination = true

                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onLongPress(e: MotionEvent?) {

        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            if (isUserEnabled) {
                return false
            }
            return false
        }


    }
}
