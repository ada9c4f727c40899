/*
 * Shows stored messages through ChatAdapter with no server involved. Four ChatMessageData rows are
 * written into a fresh default Realm: a subtype 5 date header, a received message with id 11, and
 * a sent message with id 0 and a digest. The fourth row goes to another partner. The adapter is
 * fed by viewModel.queryChatMessages(9), shown in a 2000 px list, and checked row by row,
 * including the trailing typing row and its visibility after isTyping changes.
 */
package app.chat.adapter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.MessageThreadRepository
import app.ui.assertReadable
import app.ui.showInList
import io.realm.Realm
import io.realm.RealmConfiguration
import me.evtelor.app.R
import me.evtelor.app.data.network.NetworkRepository
import me.evtelor.app.data.network.model.ChatMessageData
import me.evtelor.app.views.chat.individualthread.ChatAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * A conversation: the partner's messages in time order with date headers, a message still
 * sending until its server id arrives (its text readable on its bubble), and the typing row at
 * the end shown only while typing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConversationRowsTest {

    @Test
    fun rowsFollowTheStoredConversation() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Realm must be initialised before a default configuration can be set.
        Realm.init(app)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build())
        val prefs = SettingsPrefs(app)
        val executors = AppExecutors()
        // The rows need no server: the service is only handed on.
        val api = retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(me.evtelor.app.data.network.NetworkService::class.java)
        val messages = MessageThreadRepository(api, executors, prefs)
        val viewModel = ChatViewModel(NetworkRepository(api, executors), prefs, messages)
        // Today's date in the default locale, so the header row reads Today.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val realm = viewModel.realm
        realm.executeTransaction {
            // The header row has subtype 5 and holds the date as its content.
            it.insertOrUpdate(ChatMessageData("1.0.0", today, 0, 7L, 9L, 5, 0, today, null))
            it.insertOrUpdate(ChatMessageData("1.0.0", today + "T10:00:00.000000+00:00", 11, 9L, 7L, 2, 0, "hello", null))
            // Id 0 with a digest marks this message as not yet acknowledged by the server.
            it.insertOrUpdate(ChatMessageData("1.0.0", today + "T10:01:00.000000+00:00", 0, 7L, 9L, 1, 0, "hi back", "digest-1"))
            // This message targets user 5, so the query for partner 9 leaves it out.
            it.insertOrUpdate(ChatMessageData("1.0.0", today + "T10:02:00.000000+00:00", 12, 7L, 5L, 1, 0, "someone else", null))
        }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val listener = object : ChatAdapter.ChatListener {
            override fun onItemLongClick(view: View, position: Int) {}
            override fun onReactionClick(position: Int) {}
        }
        val adapter = ChatAdapter(viewModel.queryChatMessages(9L), activity, { _, _ -> true }, listener, arrayOf(null, null), viewModel, 0)
        // A 2000 px tall list binds every row, so each position has a view holder.
        val list = showInList(activity, adapter, 2000)

        // Three messages of the chat with 9 plus the typing row make four items.
        assertEquals(4, adapter.itemCount)
        assertEquals(ChatAdapter.MessageType.TYPING.value, adapter.getItemViewType(3))
        assertEquals("Today", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.chatDateItem).text.toString())
        val pending = list.findViewHolderForAdapterPosition(2)!!.itemView
        // The message with id 0 and a digest shows Sending… instead of a time.
        assertEquals("Sending…", pending.findViewById<TextView>(R.id.sendDateTime).text.toString())
        val bubble = pending.findViewById<TextView>(R.id.textContent1)
        assertReadable(bubble)
        val typing = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.dotTypingIndicator)
        assertEquals(View.GONE, typing.visibility)

        adapter.isTyping = true
        // The typing row is rebound only after notifyItemChanged. Idling the main looper then runs
        // the layout pass.
        adapter.notifyItemChanged(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.dotTypingIndicator).visibility)
    }
}
