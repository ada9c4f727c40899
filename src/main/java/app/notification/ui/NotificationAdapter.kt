/*
 * Shows a list of notifications in a RecyclerView, followed by one extra footer row. Each row's
 * view type comes from the item's type, except the position just past the list, which is the
 * footer; any type without its own case is inflated as a date header. Binding loads the sender's
 * avatar with Glide, fills the name, text and formatted time, and attaches click listeners that
 * forward the item to NotificationListener. On the first bind of an unseen item, the listener is
 * told, an animation plays and the in-memory flag is set, so later rebinds skip that. Swipe rows
 * are registered with one shared SwipeRevealGroup, keyed by adapter position.
 */
package app.notification.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ble.scan.ViewUtils
import app.ui.swipe.SwipeRevealGroup
import me.evtelor.app.R
import me.evtelor.app.data.network.model.NotificationDetails
import me.evtelor.app.enum_.Notification

/**
 * Adapter positions map straight onto indexes of notifications, and the footer occupies the index
 * equal to its size.
 */
class NotificationAdapter(
    private val context: Context,
    var notifications: ArrayList<NotificationDetails>,
    val listener: NotificationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Shared by every bound row; each row's swipe layout is registered with it under its adapter
     * position turned into a string.
     */
    val viewBinderHelper: SwipeRevealGroup = SwipeRevealGroup()

    /**
     * Every callback receives the notification object itself; onDeleteRequested also takes an
     * index.
     */
    interface NotificationListener {
        fun onProfileClicked(position: NotificationDetails)
        fun onMarkedSeen(position: NotificationDetails)
        fun onPhotoClicked(position: NotificationDetails)
        fun onDeleteRequested(position: NotificationDetails, index: Int)
        fun onNotificationSeen(position: NotificationDetails)
        fun onDismissed(position: NotificationDetails)
    }

    init {
        // Set in init, so it is in place before any row is bound.
        viewBinderHelper.singleOpen = true
    }

    /**
     * One more than the list size to make room for the footer: 4 notifications give 5 rows with
     * the footer at position 4, and an empty list gives a single footer row.
     */
    override fun getItemCount(): Int = notifications?.let {
        timber.log.Timber.d(" total size: ${it.size}")
        it.size + 1
    } ?: 0

    override fun getItemViewType(position: Int): Int {
        // The footer check has to come first, because notifications[size] would be out of bounds;
        // a null type on a real item throws at the !! below.
        if (position == notifications.size) return Notification.FOOTER.getTypeID()
        return notifications[position].type!!
    }

    /**
     * The footer reuses NotificationViewHolder with its own layout, so the holder class alone does
     * not tell which row it is; binding relies on getItemViewType instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        Notification.PROFILE_VIEWED.getTypeID() -> {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.notification_item_general, parent, false)
            NotificationViewHolder(view)
        }

        Notification.FRIEND_REQUEST.getTypeID() -> {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.notification_item_friend_req, parent, false)
            NotificationViewHolder2(view)
        }

        Notification.SINGLE_PHOTO_LIKED.getTypeID() -> {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.notification_item_single_photo, parent, false)
            SingleIconSwipeViewHolder(view)
        }

        Notification.MULTI_PHOTO_LIKED.getTypeID() -> {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.notification_item_multi_photo, parent, false)
            DualIconViewHolder(view)
        }

        Notification.FRIEND_REQ_ACCEPTED.getTypeID() -> {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.notification_item_message, parent, false)
            SingleIconViewHolder(view)
        }
        Notification.FOOTER.getTypeID() -> {
            // The footer row matches none of the branches in onBindViewHolder, so it is inflated
            // but nothing is bound to it.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.notificatoin_footer, parent, false)
            NotificationViewHolder(view)
        }

        else -> {
            // Every type not matched above lands here, DATE_LABEL among them, but only DATE_LABEL
            // gets bound in onBindViewHolder.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.notification_item_date, parent, false)
            DateHeaderViewHolder(view)
        }
    }


    /**
     * getItemViewType is computed again for each branch; each branch casts the holder to the class
     * created for that type in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == Notification.DATE_LABEL.getTypeID()) {
            val dateLabelHolder = holder as DateHeaderViewHolder
            val params = dateLabelHolder.dateLabel.layoutParams as ViewGroup.MarginLayoutParams

            // The first row gets a 10dp top margin and every other date row 20dp. Both cases set
            // margins because holders are recycled, and a holder moved off row 0 would otherwise
            // keep the smaller margin.
            if (position == 0) {
                params.setMargins(
                    app.util.DisplayUtils.dpToPx(15),
                    app.util.DisplayUtils.dpToPx(10),
                    0,
                    app.util.DisplayUtils.dpToPx(20)
                ) // left, top, right, bottom
            } else {
                params.setMargins(
                    app.util.DisplayUtils.dpToPx(15),
                    app.util.DisplayUtils.dpToPx(20),
                    0,
                    app.util.DisplayUtils.dpToPx(20)
                ) // left, top, right, bottom
            }
            // Assigning layoutParams again makes the view re-lay itself out with the new margins.
            dateLabelHolder.dateLabel.layoutParams = params
            notifications[position].content?.let {
                timber.log.Timber.d("date binder $it")
                dateLabelHolder.dateLabel.text = it
            }

            timber.log.Timber.d("date binder ${notifications[position].content} ... ")
        } else if (getItemViewType(position) == Notification.PROFILE_VIEWED.getTypeID()) {

            // Profile-view rows: the container and the delete icon each get a listener built
            // around this notification.
            val viewHolder = holder as NotificationViewHolder
            val notification = notifications[position]
            val contextRef = context
            val listenerRef = listener
            val binderHelper = viewBinderHelper

            timber.log.Timber.d("  URL : ${notification.source?.profilePhoto?.url?.small}")
            com.bumptech.glide.Glide.with(contextRef)
                .load(notification.source?.profilePhoto?.url?.small)
                .placeholder(R.drawable.ic_disabled_user)
                .circleCrop()
                .into(viewHolder.profileImage)
            viewHolder.userName.text = notification.source?.fullName
            viewHolder.message.text = notification.content
            // A null createdAt sets the time text to null, which shows as empty.
            viewHolder.time.text = notification.createdAt?.let {
                ViewUtils.formatDate(it)
            }

            // Set click listener for the container
            viewHolder.notificationContainer.setOnClickListener(
                RejectRequestClickListener(listenerRef, notification)
            )

            // Reveal/delete icon click listener
            viewHolder.deleteIcon.setOnClickListener(
                DefaultRevealClickListener(viewHolder, listenerRef, notification)
            )

            // Mark as seen if not already seen
            if (!notification.seen!!) {
                // Runs once per notification object: the listener receives it while seen is still
                // false, and seen becomes true only after the animation starts. A null seen throws
                // at the !! above.
                listenerRef.onNotificationSeen(notification)
                val container = viewHolder.rootView.findViewById<ConstraintLayout>(R.id.container)
                ViewUtils.playUnseenAnimation(container, contextRef)
                // The flag is changed only on the in-memory object, so scrolling away and back
                // does not call onNotificationSeen again.
                notification.seen = true
            }
            // Bind swipe layout
            binderHelper.bindLayout(viewHolder.swipeLayout, viewHolder.adapterPosition.toString())

        } else if (getItemViewType(position) == Notification.FRIEND_REQUEST.getTypeID()) {


            // Friend-request rows use the containerFr view and add a separate icon listener next
            // to the container and delete listeners.
            val viewHolder = holder as NotificationViewHolder2
            val notification = notifications[position]
            val contextRef = context
            val listenerRef = listener
            val binderHelper = viewBinderHelper

            // Load profile image
            com.bumptech.glide.Glide.with(contextRef)
                .load(notification.source?.profilePhoto?.url?.small)
                .placeholder(R.drawable.ic_disabled_user)
                .circleCrop()
                .into(viewHolder.profileImage)

            // Set user info
            viewHolder.userNameText.text = notification.source?.fullName
            // The texts are replaced on every bind, so a recycled holder never keeps a previous
            // row's values, except where a value is null.
            viewHolder.messageText.text = notification.content
            viewHolder.timeText.text = notification.createdAt?.let {
                ViewUtils.formatDate(it)
            }

            // Container click
            viewHolder.rootView.findViewById<ConstraintLayout>(R.id.containerFr)
                .setOnClickListener(AcceptRequestClickListener(listenerRef, notification))

            // Icon click
            viewHolder.iconImage.setOnClickListener(ShowDetailsClickListener(listenerRef, notification))

            // Reveal item
            viewHolder.deleteIcon.setOnClickListener(RevealItemClickListener(viewHolder, listenerRef, notification))

            // Mark as seen if not already
            if (!notification.seen!!) {
                listenerRef.onNotificationSeen(notification)
                // Looked up by id again on each bind; the animation runs on the same container
                // that received the click listener.
                val container = viewHolder.rootView.findViewById<ConstraintLayout>(R.id.containerFr)
                ViewUtils.playUnseenAnimation(container, contextRef)
                notification.seen = true
            }

            // Bind swipe
            binderHelper.bindLayout(viewHolder.swipeLayout, viewHolder.adapterPosition.toString())

        } else if (getItemViewType(position) == Notification.SINGLE_PHOTO_LIKED.getTypeID()) {

            // Single-liked-photo rows: same avatar and text binding, plus the liked photo shown in
            // imageIcon.
            val viewHolder = holder as SingleIconSwipeViewHolder
            val notification = notifications[position]
            val contextRef = context
            val listenerRef = listener
            val binderHelper = viewBinderHelper


            // Load profile image
            com.bumptech.glide.Glide.with(contextRef)
                .load(notification.source?.profilePhoto?.url?.small)
                .placeholder(R.drawable.ic_disabled_user)
                .circleCrop()
                .into(viewHolder.profileImage)

            // Set user info
            viewHolder.userName.text = notification.source?.fullName
            viewHolder.message.text = notification.content
            viewHolder.time.text = notification.createdAt?.let {
                ViewUtils.formatDate(it)
            }

            // Container click
            viewHolder.rootView.findViewById<ConstraintLayout>(R.id.containerSP)
                .setOnClickListener(NotificationPrimaryAltClickListener(listenerRef, notification))

            // Icon click
            viewHolder.imageIcon.setOnClickListener(NotificationTertiaryClickListener(listenerRef, notification))

            // Reveal item
            viewHolder.deleteIcon.setOnClickListener(NotificationGuardedClickListener(viewHolder, listenerRef, notification))

            // Mark as seen if not already

            if (!notification.seen!!) {
                listenerRef.onNotificationSeen(notification)
                val container = viewHolder.rootView.findViewById<ConstraintLayout>(R.id.containerSP)
                ViewUtils.playUnseenAnimation(container, contextRef)
                notification.seen = true
            }

            // Bind swipe layout
            binderHelper.bindLayout(viewHolder.swipeLayout, viewHolder.adapterPosition.toString())
            // Loads the liked photo's thumbnail into imageIcon with no placeholder or crop, unlike
            // the avatar; Glide cancels any earlier request for the same view first.
            com.bumptech.glide.Glide.with(contextRef)
                .load(notification.tile?.url?.small)
                .into(viewHolder.imageIcon)

        } else if (getItemViewType(position) == Notification.MULTI_PHOTO_LIKED.getTypeID()) {

            // Multi-photo rows bind two icon views, each with its own listener class.
            val viewHolder = holder as DualIconViewHolder
            val notification = notifications[position]
            val contextRef = context
            val listenerRef = listener
            val binderHelper = viewBinderHelper
            com.bumptech.glide.Glide.with(contextRef)
                .load(notification.source?.profilePhoto?.url?.small)
                .placeholder(R.drawable.ic_disabled_user)
                .circleCrop()
                .into(viewHolder.profileImage)
            viewHolder.userName.text = notification.source?.fullName
            viewHolder.message.text = notification.content
            viewHolder.time.text = notification.createdAt?.let {
                ViewUtils.formatDate(it)
            }
            // Tapping the row container forwards this notification through AcceptClickListener.
            viewHolder.rootView.findViewById<ConstraintLayout>(R.id.containerMP)
                .setOnClickListener(AcceptClickListener(listenerRef, notification))

            // First icon click
            viewHolder.imageIcon1.setOnClickListener(RemoveNotificationClickListener(listenerRef, notification))

            // Second icon click
            viewHolder.imageIcon2.setOnClickListener(RemoveClickListener(listenerRef, notification))

            // Reveal item
            viewHolder.deleteIcon.setOnClickListener(DualIconRevealClickListener(viewHolder, listenerRef, notification))

            // Mark as seen if not already

            if (!notification.seen!!) {
                listenerRef.onNotificationSeen(notification)
                // Uses containerMP, the same id as the container listener above, so the animation
                // and the click target are one view.
                val container = viewHolder.rootView.findViewById<ConstraintLayout>(R.id.containerMP)
                ViewUtils.playUnseenAnimation(container, contextRef)
                notification.seen = true
            }

            // Bind swipe layout
            binderHelper.bindLayout(viewHolder.swipeLayout, viewHolder.adapterPosition.toString())

        } else if (getItemViewType(position) == Notification.FRIEND_REQ_ACCEPTED.getTypeID()) {
            // Friend-request-accepted rows use a holder without swipe-group-specific setup in
            // onCreateViewHolder, yet they still register with the swipe group at the end.
            val viewHolder = holder as SingleIconViewHolder
            val notification = notifications[position]
            val contextRef = context
            val listenerRef = listener
            val binderHelper = viewBinderHelper

            // Load profile image
            com.bumptech.glide.Glide.with(contextRef)
                .load(notification.source?.profilePhoto?.url?.small)
                .placeholder(R.drawable.ic_disabled_user)
                .circleCrop()
                .into(viewHolder.profileImage)

            // Set user info
            viewHolder.userName.text = notification.source?.fullName
            viewHolder.message.text = notification.content
            viewHolder.time.text = notification.createdAt?.let {
                ViewUtils.formatDate(it)
            }

            // Container click
            viewHolder.rootView.findViewById<ConstraintLayout>(R.id.containerMG)
                .setOnClickListener(NotificationPrimaryClickListener(listenerRef, notification))

            // adapterPosition is also what the swipe group key is built from at the end of this
            // branch; a row at position 3 is keyed "3".
            timber.log.Timber.d("adapterPosition ${viewHolder.adapterPosition}")
            // Swipe listener
            viewHolder.swipeLayout.setSwipeListener(EmptySwipeListener())

            // Reveal/delete icon click
            viewHolder.deleteIcon.setOnClickListener(NotificationGuardedActionListener(viewHolder, listenerRef, notification))

            // Icon image click
            viewHolder.imageIcon.setOnClickListener(NotificationSecondaryClickListener(listenerRef, notification))

            // Mark as seen if not already

            if (!notification.seen!!) {
                listenerRef.onNotificationSeen(notification)
                // Same container id as the click listener, so the unseen animation plays on the
                // tappable area.
                val container = viewHolder.rootView.findViewById<ConstraintLayout>(R.id.containerMG)
                ViewUtils.playUnseenAnimation(container, contextRef)
                notification.seen = true
            }

            // Bind swipe layout
            binderHelper.bindLayout(viewHolder.swipeLayout, viewHolder.adapterPosition.toString())
        }
    }


    // --------------------------
    // Item id is the adapter position
    // --------------------------
    override fun getItemId(position: Int) = position.toLong()
}
