/*
 * Shows a chat thread from a Realm result list in a RecyclerView, with one row per message plus
 * one extra last row for the typing indicator. getItemViewType turns each position into a
 * MessageType value, taken from the message's messageSubType or TYPING for the extra slot.
 * onCreateViewHolder inflates the layout and holder for that value, and onBindViewHolder fills it
 * in: text rows get linkified content, a pending or timestamp label, a width-based margin and
 * reaction avatars loaded with Glide, while image, GIF and date rows hand off to their holder or
 * to getDateLabel. Binding position 2 also asks the view model's repository for a cursor and posts
 * a CursorPage event to request another page. isTyping is read only when the last row binds, so a
 * change shows once that row is rebound.
 */
package me.evtelor.app.views.chat.individualthread

import android.content.Context
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.models.CursorPage
import app.ui.realm.RealmRecyclerViewAdapter
import app.chat.adapter.ChatDateViewHolder
import app.chat.adapter.ChatImageRequestListener
import app.chat.adapter.ChatLongClickListener
import app.chat.adapter.ChatViewModel
import app.chat.adapter.ReceivedImageViewHolder
import app.chat.adapter.ReceivedMessageViewHolder
import app.chat.adapter.ReceivedTextDoubleClickListener
import app.chat.adapter.SentDoubleClickListener
import app.chat.adapter.SentImageViewHolder
import app.chat.adapter.SentMessageViewHolder
import app.chat.adapter.SentTextLongClickListener
import app.chat.adapter.TypingIndicatorViewHolder
import app.ble.scan.ViewUtils
import io.realm.RealmResults
import me.evtelor.app.R
import me.evtelor.app.customview.TrimmedTextView
import me.evtelor.app.data.network.model.ChatMessageData
import me.evtelor.app.enum_.ChatReaction
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import com.bumptech.glide.Glide
import androidx.core.text.util.LinkifyCompat
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.PatternSyntaxException

/**
 * collection may be null, in which case the list shows no rows at all. profileUrls is read at
 * indices 0 and 1 on every text-row bind, including in log lines, so it needs at least two entries
 * even when no reaction is shown. pageSize is passed both to the repository lookup and to the
 * CursorPage event.
 */
class ChatAdapter(
    collection: RealmResults<ChatMessageData>?,
    private val context: Context,
    var linkListener: BetterLinkMovementMethod.OnLinkClickListener,
    private val chatListener: ChatListener,
    private val profileUrls: Array<String?>,
    private val chatViewModel: ChatViewModel,
    private val pageSize: Int
) : RealmRecyclerViewAdapter<ChatMessageData, RecyclerView.ViewHolder>(collection, true, false) {


    /**
     * Adds one slot after the messages for the typing row, so 10 messages give 11 rows and
     * position 10 is the typing row. A null collection gives 0, which means no typing row either.
     */
    override fun getItemCount(): Int {
        return collection?.size?.plus(1) ?: 0
    }

    /**
     * Passed into the text and image holders created in onCreateViewHolder; this adapter never
     * calls these methods itself.
     */
    interface ChatListener {
        fun onItemLongClick(view: View, position: Int)
        fun onReactionClick(position: Int)
    }

    /**
     * The Int values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder compare against, so messageSubType stored on each message must use these
     * numbers. Any other value, including the 0 returned for a missing item, gets the date layout,
     * but none of the bind branches fills it in.
     */
    enum class MessageType(val value: Int) {
        CONTENT_TEXT_SENDER(1),
        CONTENT_TEXT_RECEIVER(2),
        CONTENT_IMAGE_SENDER(3),
        CONTENT_IMAGE_RECEIVER(4),
        CHAT_DATE_TIME(5),
        CONTENT_GIF_SENDER(6),
        CONTENT_GIF_RECEIVER(7),
        TYPING(8)
    }


    override fun getItemViewType(position: Int): Int {
        // The slot one past the last message is the typing row: with 3 messages, position 3
        // returns 8.
        if (collection?.size == position) {

            return MessageType.TYPING.value
        }
        // A null collection or null item gives 0, which onCreateViewHolder sends to its final
        // fallback branch.
        return collection?.get(position)?.messageSubType ?: 0
    }


    /**
     * Picks the branch from holder.itemViewType rather than re-reading the message, so it always
     * matches the holder class that onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        Timber.tag("ChatDebug")
        Timber.d("item type : ${holder.itemViewType} position $position itemCount ${itemCount}")
        // Runs on every bind of position 2, whatever its row type, including rebinds after the
        // data changes. It is the only place in this adapter that requests more messages.
        if (position==2){
            Timber.tag("ChatDebug")
            Timber.d("load more option $position")

            chatViewModel.run {
                // The repository result is stored on the view model as lastSelectedText and is
                // also the cursor sent below.
                lastSelectedText = messageThreadRepository.getThreadDigest(pageSize)
                Timber.d("nextPageCursor $lastSelectedText")
                val nextPageCursor = lastSelectedText
                // A null or empty result posts nothing, so no page request goes out.
                if (!nextPageCursor.isNullOrEmpty()) {
                    // This block is only reached with a non-empty value, so cursor always equals
                    // nextPageCursor.
                    val cursor = if (nextPageCursor.isNullOrEmpty()) ""
                    else nextPageCursor
                    // The event carries the page size and cursor on the default EventBus; whoever
                    // subscribes to CursorPage handles the load.
                    EventBus.getDefault().post(CursorPage(pageSize, cursor))
                }
            }
        }
        if (holder.itemViewType == MessageType.CONTENT_TEXT_SENDER.value) {
            // Rows of type CONTENT_TEXT_SENDER are built with the sent text layout but held in a
            // ReceivedMessageViewHolder, so this cast matches onCreateViewHolder.
            val viewHolder = holder as ReceivedMessageViewHolder
            val currentItem = collection?.get(position)
            // Set the MoveLinkMethod and clickable span link listener
            currentItem?.let { thread ->
                if (!thread.digest.isNullOrEmpty()) {
                    viewHolder.itemView.findViewById<TextView>(R.id.sendDateTime).text =
                        "Sending…"
                    viewHolder.messageText.setTextColor(
                        viewHolder.itemView.context.resources.getColor(
                            R.color.color_tony_stark_suit_11,
                            null
                        )
                    )
                } else {
                    // A null timestamp leaves the label with null text, so it shows nothing.
                    viewHolder.itemView.findViewById<TextView>(R.id.sendDateTime).text =
                        thread.timestamp?.let { ViewUtils.formatTimestamp(it) }
                    viewHolder.messageText.setTextColor(
                        viewHolder.itemView.context.resources.getColor(
                            R.color.color_tony_stark,
                            null
                        )
                    )

                }
                val screenWidth = app.util.DisplayUtils.getDisplayMetrics().widthPixels
                // Thirty percent of the screen width in pixels, for example 1080 px gives 324.0,
                // later applied as the row's left margin of 324.
                val xOffset = (0.3 * screenWidth).toDouble()

                // If a PatternSyntaxException is thrown while linkifying, the catch block resets
                // the text to the plain content. Listeners attached before the failing call stay
                // in place.
                try {

                    Timber.d("content : ${thread.messageContent}")

                    // Both listeners are given the holder, not the message, so they act on
                    // whatever message the holder is showing when they fire.
                    viewHolder.messageText.setOnClickListener(ReceivedTextDoubleClickListener(viewHolder))
                    viewHolder.messageText.setOnLongClickListener(ChatLongClickListener(viewHolder))


                    // The text must be set before addLinks, because LinkifyCompat scans and adds
                    // spans to the text the view already holds.
                    viewHolder.messageText.text = thread.messageContent

                    // A new movement method is created on each bind and wired to linkListener.
                    // That field is a var, so replacing it affects only rows bound afterwards.
                    viewHolder.messageText.movementMethod = BetterLinkMovementMethod.newInstance().apply {
                        setOnLinkClickListener(this@ChatAdapter.linkListener)
                    }

                    // All standard link kinds are added first, then phone numbers matched by
                    // Patterns.PHONE get a tel: scheme so tapping them goes to a dialler-style
                    // link.
                    LinkifyCompat.addLinks(viewHolder.messageText, Linkify.ALL)
                    LinkifyCompat.addLinks(viewHolder.messageText, Patterns.PHONE, "tel:")
                    ViewUtils.setupLinks(viewHolder.messageText)
                } catch (e: PatternSyntaxException) {
                    Timber.d("Phone Number Extractor ex:" + e.message)
                    viewHolder.messageText.text = thread.messageContent
                }


                Timber.d(" chatText.width ${viewHolder.messageText.width}")

                // The left margin is set on the whole item view, and assigning layoutParams back
                // makes the view apply the new margin on its next layout.
                val layoutParams =
                    viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.leftMargin = xOffset.toInt()
                viewHolder.itemView.layoutParams = layoutParams


                Timber.d("image 0: ${profileUrls[0]} image 1: ${profileUrls[1]}")
                // In this branch, YOU_LIKED shows likedPerson2 with profileUrls[0], FRIEND_LIKED
                // shows likedPerson1 with profileUrls[1], and BOTH_LIKED shows person1 with [0]
                // and person2 with [1]. Visibility of both avatars is set in each case because the
                // holder may be recycled from another reaction state.
                when (thread.messageReactionID) {

                    ChatReaction.YOU_LIKED.value -> {
                        viewHolder.likedView.visibility = View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1).visibility =
                            View.GONE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2).visibility =
                            View.VISIBLE

                        // A null or empty URL skips the load, so the ImageView keeps whatever
                        // drawable it already has.
                        if (!profileUrls[0].isNullOrEmpty()) {
                            val request = Glide.with(viewHolder.itemView.context)
                                .load(profileUrls[0])
                                .circleCrop()
                                .placeholder(R.drawable.ic_disabled_user)
                            // Only this load attaches a ChatImageRequestListener; the other avatar
                            // loads in this file have none.
                            request.listener(ChatImageRequestListener())
                            request.into(
                                viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2)
                            )
                        }
                    }

                    ChatReaction.FRIEND_LIKED.value -> {
                        viewHolder.likedView.visibility = View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1).visibility =
                            View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2).visibility =
                            View.GONE
                        if (!profileUrls[1].isNullOrEmpty()) Glide.with(viewHolder.itemView.context)
                            .load(profileUrls[1])
                            .circleCrop()
                            .placeholder(R.drawable.ic_disabled_user)
                            .into(
                                viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1)
                            )
                    }

                    ChatReaction.BOTH_LIKED.value -> {
                        viewHolder.likedView.visibility = View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1).visibility =
                            View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2).visibility =
                            View.VISIBLE

                        if (!profileUrls[0].isNullOrEmpty()) Glide.with(viewHolder.itemView.context)
                            .load(profileUrls[0]).circleCrop().placeholder(R.drawable.ic_disabled_user)
                            .into(
                                viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1)
                            )
                        if (!profileUrls[1].isNullOrEmpty()) Glide.with(viewHolder.itemView.context)
                            .load(profileUrls[1])
                            .circleCrop()
                            .placeholder(R.drawable.ic_disabled_user)
                            .into(
                                viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2)
                            )
                    }

                    else -> {
                        // Covers a null reaction ID, DOUBLE_TAP_MESSAGE, which this branch does
                        // not handle, and any unknown value, by hiding the whole reaction block.
                        viewHolder.likedView.visibility = View.GONE
                    }
                }

            }


        } else if (holder.itemViewType == MessageType.CONTENT_TEXT_RECEIVER.value) {
            // CONTENT_TEXT_RECEIVER rows use the received text layout inside a
            // SentMessageViewHolder, matching onCreateViewHolder.
            val viewHolder = holder as SentMessageViewHolder
            val currentItem = collection?.get(position)
            currentItem?.let { thread ->

                try {

                    viewHolder.messageText.text = thread.messageContent
                    viewHolder.messageText.movementMethod = BetterLinkMovementMethod.newInstance().apply {
                        setOnLinkClickListener(this@ChatAdapter.linkListener)
                    }
                    LinkifyCompat.addLinks(viewHolder.messageText, Linkify.ALL)
                    LinkifyCompat.addLinks(viewHolder.messageText, Patterns.PHONE, "tel:")
                    ViewUtils.setupLinks(viewHolder.messageText)
                } catch (e: PatternSyntaxException) {
                    Timber.d("Phone Number Extractor ex:" + e.message)
                    viewHolder.messageText.text = thread.messageContent
                }
                // Set after the try block, so these listeners are attached even when linkifying
                // throws.
                viewHolder.messageText.setOnClickListener(SentDoubleClickListener(viewHolder))
                viewHolder.messageText.setOnLongClickListener(SentTextLongClickListener(viewHolder))


                // Here the pending state comes from a null timestamp, not from digest as in the
                // other text branch. Pending text is dimmed to alpha 0.2, and the else branch
                // restores 1.0 for recycled holders.
                if (thread.timestamp == null) {
                    viewHolder.timestampView.text = "Sending..."
                    viewHolder.messageText.alpha = 0.2f
                } else {
                    viewHolder.timestampView.text =
                        thread.timestamp?.let { ViewUtils.formatTimestamp(it) }
                    viewHolder.messageText.alpha = 1.0f
                }

                val screenWidth = app.util.DisplayUtils.getDisplayMetrics().widthPixels
                val xOffset = (0.3 * screenWidth).toDouble()

                // Fixed extra margin of 100 dp in pixels. If dpToPx returns 300 and the screen is
                // 1080 px wide, the right margin comes out as 300 + 324 = 624.
                val textContent2 = app.util.DisplayUtils.dpToPx(100f)

                // The margin goes on the inner textContent2 view rather than the row, and the cast
                // requires that view's parent to be a FrameLayout.
                val layoutParams =
                    (viewHolder.itemView.findViewById<TrimmedTextView>(R.id.textContent2).layoutParams as FrameLayout.LayoutParams)
                // Right margin is the value from app.util.DisplayUtils.dpToPx(100f) plus the same 30% screen offset.
                layoutParams.rightMargin = (textContent2 + xOffset.toInt()).toInt()
                viewHolder.itemView.findViewById<TrimmedTextView>(R.id.textContent2).layoutParams =
                    layoutParams
                Timber.d("Chat reaction ID ${thread.messageReactionID} image 0: ${profileUrls[0]} image 1: ${profileUrls[1]}")

                // Each case sets the likedLabel icon, because DOUBLE_TAP_MESSAGE swaps it to a
                // different drawable that a recycled holder would otherwise keep. BOTH_LIKED here
                // puts profileUrls[0] in likedPerson2 and profileUrls[1] in likedPerson1.
                when (thread.messageReactionID) {

                    ChatReaction.YOU_LIKED.value -> {
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedLabel)
                            .setImageResource(R.drawable.ic_red_heart)
                        viewHolder.likedView.visibility = View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1).visibility =
                            View.GONE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2).visibility =
                            View.VISIBLE

                        // The double-tap hint is hidden in every like case so that it shows only
                        // for DOUBLE_TAP_MESSAGE.
                        viewHolder.likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility =
                            View.GONE
                        if (!profileUrls[0].isNullOrEmpty()) Glide.with(viewHolder.itemView.context)
                            .load(profileUrls[0])
                            .placeholder(R.drawable.ic_disabled_user)
                            .circleCrop()
                            .into(
                                viewHolder.likedView.findViewById<ImageView?>(R.id.likedPerson2)
                            )
                    }

                    ChatReaction.FRIEND_LIKED.value -> {
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedLabel)
                            .setImageResource(R.drawable.ic_red_heart)
                        viewHolder.likedView.visibility = View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1).visibility =
                            View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2).visibility =
                            View.GONE

                        viewHolder.likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility =
                            View.GONE
                        if (!profileUrls[1].isNullOrEmpty()) Glide.with(viewHolder.itemView.context)
                            .load(profileUrls[1])
                            .placeholder(R.drawable.ic_disabled_user)
                            .circleCrop()
                            .into(
                                viewHolder.likedView.findViewById<ImageView?>(R.id.likedPerson1)
                            )
                    }

                    ChatReaction.BOTH_LIKED.value -> {
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedLabel)
                            .setImageResource(R.drawable.ic_red_heart)
                        viewHolder.likedView.visibility = View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1).visibility =
                            View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2).visibility =
                            View.VISIBLE

                        viewHolder.likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility =
                            View.GONE
                        if (!profileUrls[0].isNullOrEmpty()) Glide.with(viewHolder.itemView.context)
                            .load(profileUrls[0])
                            .placeholder(R.drawable.ic_disabled_user).circleCrop().into(
                                viewHolder.likedView.findViewById<ImageView?>(R.id.likedPerson2)
                            )
                        if (!profileUrls[1].isNullOrEmpty()) Glide.with(viewHolder.itemView.context)
                            .load(profileUrls[1])
                            .placeholder(R.drawable.ic_disabled_user)
                            .circleCrop()
                            .into(
                                viewHolder.likedView.findViewById<ImageView?>(R.id.likedPerson1)
                            )
                    }

                    // Shows the double-tap icon and hint and hides both avatars; no image is
                    // loaded.
                    ChatReaction.DOUBLE_TAP_MESSAGE.value -> {
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedLabel)
                            .setImageResource(R.drawable.ic_double_tap_like)
                        viewHolder.likedView.visibility = View.VISIBLE
                        viewHolder.likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility =
                            View.VISIBLE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson1).visibility =
                            View.GONE
                        viewHolder.likedView.findViewById<ImageView>(R.id.likedPerson2).visibility =
                            View.GONE

                    }

                    else -> {
                        // A null or unknown reaction ID hides the whole block.
                        viewHolder.likedView.visibility = View.GONE
                    }
                }
            }
        } else if (holder.itemViewType == MessageType.CHAT_DATE_TIME.value) {
            // For date rows, messageContent holds the date string that getDateLabel parses.
            val viewHolder = holder as ChatDateViewHolder
            val currentItem = collection?.get(position)
            currentItem?.let { thread ->

                viewHolder.dateText.text = getDateLabel(thread.messageContent)
            }

        } else if (holder.itemViewType == MessageType.CONTENT_IMAGE_SENDER.value) {
            // Image and GIF rows share the same holder classes and bind call, so each holder's
            // bind handles both kinds.
            val viewHolder = holder as SentImageViewHolder
            val currentItem = collection?.get(position)

            currentItem?.let { thread ->
                viewHolder.bind(
                    thread,
                    context,
                    profileUrls
                )

            }
        } else if (holder.itemViewType == MessageType.CONTENT_IMAGE_RECEIVER.value) {
            val viewHolder = holder as ReceivedImageViewHolder
            val currentItem = collection?.get(position)

            currentItem?.let { thread ->
                viewHolder.bind(
                    thread,
                    context,
                    profileUrls
                )

            }
        } else if (holder.itemViewType == MessageType.CONTENT_GIF_SENDER.value) {
            val viewHolder = holder as SentImageViewHolder
            val currentItem = collection?.get(position)

            currentItem?.let { thread ->
                viewHolder.bind(
                    thread,
                    context,
                    profileUrls
                )

            }
        } else if (holder.itemViewType == MessageType.CONTENT_GIF_RECEIVER.value) {
            val viewHolder = holder as ReceivedImageViewHolder
            val currentItem = collection?.get(position)

            currentItem?.let { thread ->
                viewHolder.bind(
                    thread,
                    context,
                    profileUrls
                )

            }
        } else if (holder.itemViewType == MessageType.TYPING.value) {
            // Only visibility changes here, and it reflects the value of isTyping at the moment of
            // binding.
            val viewHolder = holder as TypingIndicatorViewHolder
            Timber.d(" typing ... $isTyping")
            val typing = isTyping
            Timber.d(" typing bind indicator : $typing")
            viewHolder.typingIndicator.visibility = if (typing) View.VISIBLE else View.GONE
        }
    }

    /**
     * Payloads are ignored, so a partial update does a full bind, including the position-2 page
     * check.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        onBindViewHolder(holder, position)
    }

    /**
     * Branches on the same MessageType values as onBindViewHolder. The final else builds date rows
     * for CHAT_DATE_TIME and for any value not matched above.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.d("view type. $viewType")
        if (viewType == MessageType.CONTENT_TEXT_SENDER.value) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.sent_chat_item_type_text, parent, false
            )
            return ReceivedMessageViewHolder(itemView, chatListener)
        } else if (viewType == MessageType.CONTENT_TEXT_RECEIVER.value) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.received_chat_item_type_text, parent, false
            )
            return SentMessageViewHolder(itemView, chatListener)
        } else if (viewType == MessageType.CONTENT_IMAGE_SENDER.value) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.sent_chat_item_type_image, parent, false
            )
            return SentImageViewHolder(itemView, chatListener)
        } else if (viewType == MessageType.CONTENT_IMAGE_RECEIVER.value) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.received_chat_item_type_image, parent, false
            )
            return ReceivedImageViewHolder(itemView, chatListener)
        } else if (viewType == MessageType.CONTENT_GIF_SENDER.value) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.sent_chat_item_type_image, parent, false
            )
            return SentImageViewHolder(itemView, chatListener)
        } else if (viewType == MessageType.CONTENT_GIF_RECEIVER.value) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.received_chat_item_type_image, parent, false
            )
            return ReceivedImageViewHolder(itemView, chatListener)
        } else if (viewType == MessageType.TYPING.value) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.chat_typing_indicator, parent, false
            )
            // The typing row is the only holder built without the chat listener.
            return TypingIndicatorViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.chat_date_item, parent, false
            )
            return ChatDateViewHolder(itemView)
        }
    }

    /**
     * The id is the position itself, so after an insert or removal the same id belongs to a
     * different message.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Turns a yyyy-MM-dd date into "Today", "Yesterday" or a full date
    private fun getDateLabel(date: String): String {
        // Parses to midnight of that day in the default time zone. Text that does not match the
        // pattern makes parse throw, and that exception is not caught here.
        val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
        val elapsed = Calendar.getInstance().timeInMillis - formattedDate.time
        // toDays truncates. At 15:00, today's date gives 15 h, so 0 days and Today; yesterday
        // gives 39 h, so 1 day and Yesterday; two days back gives 63 h, so the full date. A future
        // date gives a negative value, which also counts as Today.
        val days = TimeUnit.MILLISECONDS.toDays(elapsed)
        return if (days < 1L) {
            "Today"
        } else if (days < 2L) {
            "Yesterday"
        } else {
            // Older dates show as two-digit day, full month name in the default locale, and
            // four-digit year.
            val chatFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            chatFormat.format(formattedDate)
        }
    }

    /**
     * Setting this does not notify the adapter. The typing row changes only when it is bound
     * again, so the caller has to trigger that rebind.
     */
    var isTyping = false

}
