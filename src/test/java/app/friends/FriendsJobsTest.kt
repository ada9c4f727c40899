/*
 * Runs two end-to-end scenarios between newly signed-up users against a backend that starts once
 * for the class. The tests drive real activities built by Robolectric, plus objects resolved from
 * Koin. TwoUsers signs users up and swaps the saved session, so each request and screen acts as
 * whichever user signed up or logged in last. The helpers open the notifications list, find a row
 * by its view type, read the user ids in the friends list and read the one photo a slider intent
 * carries. waitUntil polls for results that arrive asynchronously.
 */
package app.friends

import android.os.Looper
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.views.chat.messagesearch.MessageSearchView
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AppExecutors
import app.data.repository.FriendshipRepository
import app.data.repository.PhotoTilesResource
import app.data.repository.SendFriendRequestResource
import app.friends.TwoUsers.addTile
import app.friends.TwoUsers.logInAs
import app.friends.TwoUsers.openProfile
import app.friends.TwoUsers.signUp
import app.friends.TwoUsers.uid
import me.evtelor.app.data.network.waitUntil
import app.gallery.ReactionViewModel
import app.notification.ui.NotificationViewHolder2
import app.notification.ui.SingleIconSwipeViewHolder
import me.evtelor.app.AppReset
import me.evtelor.app.R
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.data.network.settle
import me.evtelor.app.data.network.startBackend
import me.evtelor.app.enum_.Notification
import me.evtelor.app.enum_.Status
import me.evtelor.app.enum_.UserRelation
import me.evtelor.app.views.friends.FriendsListActivity
import me.evtelor.app.views.gallery.ImageSliderModel
import me.evtelor.app.views.notification.NotificationListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Friends and notifications between two new users, through the app's screens and DI, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(instrumentedPackages = ["me.evtelor.friends"])
class FriendsJobsTest {
    /**
     * base is held for the whole class because addTile needs the backend's URL.
     */
    companion object {
        lateinit var base: String

        // Before the application starts, so that NetworkConfig first loads after the base URL is set.
        @JvmStatic @BeforeClass
        fun startServer() {
            // The backend starts once, before any test, and its URL is kept for addTile.
            base = startBackend().url()
        }
    }

    @Before
    fun setUp() = readyClient()

    @After
    fun tearDown() = AppReset.reset()

    /**
     * setup() takes the activity through create, start and resume, so it starts loading at once;
     * callers then wait for rows to appear.
     */
    private fun notifications() = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()

    /**
     * Finds the first adapter position whose view type equals the notification's type id and
     * returns that row's holder. The result is null when the list is empty, when no row has that
     * type, or when that row is not laid out.
     */
    private fun row(screen: NotificationListActivity, type: Notification): RecyclerView.ViewHolder? {
        val list = screen.findViewById<RecyclerView>(R.id.notificationListView)
        // The ?: 0 covers a list that has no adapter yet, so waitUntil can poll before loading
        // ends.
        return (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { list.adapter!!.getItemViewType(it) == type.getTypeID() }
            ?.let { list.findViewHolderForAdapterPosition(it) }
    }

    /**
     * Opens a fresh friends screen as the current session and returns its user ids in row order.
     */
    private fun friends(): List<Long> {
        val screen = Robolectric.buildActivity(FriendsListActivity::class.java).setup().get()
        // friendsAdapter stays null until the screen has data, so the ids are read only after it
        // is set.
        waitUntil("friends shown") { screen.friendsAdapter != null }
        return screen.friendsAdapter!!.friendsData.map { it.profile!!.userUID }
    }

    /** The photo slider that the intent opens, and the one tile it shows. */
    private fun sliderTile(intent: Intent): Int {
        // Fails unless the intent targets the slider activity.
        assertEquals("me.evtelor.app.views.gallery.ImageSliderActivity", intent.component!!.className)
        // single() fails on zero tiles or on more than one, so this also checks that exactly one
        // photo is carried.
        return (intent.getSerializableExtra("data") as ArrayList<*>).map { (it as ImageSliderModel).getId() }.single()
    }

    @Test
    fun aRequestShowsInTheOthersNotificationsAndAcceptingItThereMakesFriendsWhoFindEachOtherInTheSearch() {
        val ana = signUp("ana")
        val ben = signUp("ben")
        // The request is a lambda so it can be sent twice. Each time it goes from whoever holds
        // the saved session to ana's uid, passed as a string.
        val request = { settle<Any>(SendFriendRequestResource(get(FriendshipRepository::class.java), "${uid(ana)}", AppExecutors()).asLiveData()) }
        // Ben signed up last, so he holds the saved session and this first request goes from him
        // to her.
        request()
        logInAs(ana)
        // Declined in her notifications, the request is gone: his view of her profile offers to add her again.
        val declining = notifications()
        waitUntil("request shown") { row(declining, Notification.FRIEND_REQUEST) != null }
        (row(declining, Notification.FRIEND_REQUEST) as NotificationViewHolder2).run { swipeLayout.open(false); deleteIcon.performClick() }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonOK).performClick()
        waitUntil("declined") { declining.notifications.isEmpty() }
        logInAs(ben)
        assertEquals(UserRelation.NONE, openProfile(uid(ana)).relation)
        // After the decline, ben sends a second request.
        request()
        logInAs(ana)
        val screen = notifications()
        waitUntil("request shown") { row(screen, Notification.FRIEND_REQUEST) != null }
        (row(screen, Notification.FRIEND_REQUEST) as NotificationViewHolder2).iconImage.performClick()
        // Tapping the request row's icon accepts it; the wait ends when a row of the accepted type
        // appears in her list.
        waitUntil("accepted") { row(screen, Notification.FRIEND_REQ_ACCEPTED) != null }
        // Friendship shows on both sides: her list holds only ben, and his holds only her.
        assertEquals(listOf(uid(ben)), friends())
        logInAs(ben)
        assertEquals(listOf(uid(ana)), friends())

        // The friends list's search finds her by name; her row opens her profile.
        val list = Robolectric.buildActivity(FriendsListActivity::class.java).setup().get()
        // Opens the search, and idling the main looper runs the pending fragment transaction so
        // that the tag lookup below finds the fragment.
        list.onOptionMenuClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = list.supportFragmentManager.findFragmentByTag("MessageSearchView") as MessageSearchView
        // Typing into the app bar's search field starts a search whose results arrive later, hence
        // the wait for exactly one match.
        search.requireView().findViewById<EvtelorAppBar>(R.id.messageViewAppBar).searchView.setText("ana")
        waitUntil("found") { search.searchAdapter?.friendsData?.size == 1 }
        val results = search.requireView().findViewById<RecyclerView>(R.id.messageSearchedList)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The started activity must carry her id as userID; the 0 default makes a missing extra
        // fail.
        assertEquals(uid(ana), shadowOf(list).nextStartedActivity.getLongExtra("userID", 0))
    }

    @Test
    fun aLikeOnAProfileTileShowsAsANotificationThatOpensThePhotoAndADeletedOneStaysGone() {
        // Cleo's tile is uploaded with her own token. Dan signs up after her, so he holds the
        // saved session and is the one who views and likes her photo.
        val cleo = signUp("cleo")
        addTile(base, cleo)
        signUp("dan")
        // A tap on the tile of Cleo's profile opens the photo slider on it.
        val profile = openProfile(uid(cleo))
        // The first gallery tile is tapped only once its row is bound.
        waitUntil("tile shown") { profile.photoGallery.findViewHolderForAdapterPosition(0) != null }
        profile.photoGallery.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rectangleTilePhoto).performClick()
        // The tile id is taken from the slider intent, so the like and the later notification can
        // both be matched against it.
        val tile = sliderTile(shadowOf(profile).nextStartedActivity)
        // The like the slider sends through its view model reaches the server.
        assertEquals(Status.SUCCESS, settle<Any>(PhotoTilesResource(get(ReactionViewModel::class.java).reactionRepository, tile, AppExecutors()).asLiveData()).status)
        // Cleo takes over the session to see the like that Dan sent.
        logInAs(cleo)
        val screen = notifications()
        waitUntil("like shown") { row(screen, Notification.SINGLE_PHOTO_LIKED) != null }
        val like = row(screen, Notification.SINGLE_PHOTO_LIKED) as SingleIconSwipeViewHolder
        // Tapping the notification's icon opens the slider on the same tile that was liked.
        like.imageIcon.performClick()
        assertEquals(tile, sliderTile(shadowOf(screen).nextStartedActivity))

        // The swipe is opened first, because the delete icon acts only on an open row.
        like.swipeLayout.open(false)
        like.deleteIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonOK).performClick()
        // The first screen's own list empties after the delete.
        waitUntil("deleted") { screen.notifications.isEmpty() }
        // A fresh screen loads its data again, so an empty result shows that the delete held
        // beyond the first screen's memory.
        val reopened = notifications()
        waitUntil("reloaded") { reopened.findViewById<View>(R.id.emptyMessageContainer).visibility == View.VISIBLE }
        assertEquals(0, reopened.notifications.size)
    }
}
