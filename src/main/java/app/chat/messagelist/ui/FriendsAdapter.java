/*
 * Binds message threads from a Realm result set to swipeable rows showing name, avatar, last
 * message or typing state, time, mute and unread marks. Each bind attaches click listeners that
 * forward delete and open actions to one `MessageListListener`. That listener also hears about
 * empty state every time the item count is asked for.
 */
package app.chat.messagelist.ui;

import io.realm.RealmResults;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editprofile.observers.SwipeMoveCallback;
import app.ble.scan.ViewUtils;
import app.ui.realm.RealmRecyclerViewAdapter;
import app.ui.swipe.SwipeRevealGroup;


import me.evtelor.app.R;
import me.evtelor.app.data.network.model.MessageFragments;
import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;

import kotlin.jvm.internal.Intrinsics;

public final class FriendsAdapter extends RealmRecyclerViewAdapter implements SwipeMoveCallback {
    /**
     * May be null; then no rows bind and the count is 0.
     */
    public RealmResults<MessageThreadData> threads;
    public final Context context;
    /**
     * Tracks the swipe-reveal layouts of bound rows; with `singleOpen` set, at most one row should
     * stay revealed at a time.
     */
    public final SwipeRevealGroup selectionState;

    /**
     * Receives open, delete and empty-state calls from this adapter and from the click listeners
     * it creates.
     */
    public final MessageListListener listener2;

    public FriendsAdapter(Context context, RealmResults<MessageThreadData> threads, MessageListListener listener) {
        super(threads, true, true);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.threads = threads;
        this.listener2 = listener;
        this.selectionState = new SwipeRevealGroup();
        this.selectionState.singleOpen = true;
    }
    public RealmResults<MessageThreadData> getValues() {
        return threads;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (threads != null) {
            MessageViewHolder mvh = (MessageViewHolder) holder;
            // Closing all rows before binding keeps a recycled row from showing up already
            // revealed.
            selectionState.closeAll();
            RealmResults<MessageThreadData> threadList = threads;
            Intrinsics.checkNotNull(threadList);
            MessageThreadData  item = threadList.get(position);
            // The swipe layout is keyed by the row position as a string, so each position has its
            // own key.
            selectionState.bindLayout(mvh.swipeLayout, String.valueOf(position));
            timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            // A null item or null typing flag throws here, so every bound thread must carry a
            // typing status.
            Boolean isTyping = item == null ? null : item.getTypingIndicatorStatus();
            Intrinsics.checkNotNull(isTyping);
            if (isTyping) {
                mvh.lastMessage.setText("Typing...");
            } else {
                TextView textView = mvh.lastMessage;
                // When not typing, the last message content must be non-null or the bind throws.
                MessageFragments messageFragments = item == null ? null : item.getMessage();
                String content = messageFragments == null ? null : messageFragments.getContent();
                Intrinsics.checkNotNull(content);
                textView.setText(content);
            }

            TextView textView1 = mvh.messageTime;
            String lastActivityAt = item.getLastActivityAt();
            Intrinsics.checkNotNull(lastActivityAt);
            // The raw last-activity string is formatted by the shared time helper and must not be
            // null.
            textView1.setText(ViewUtils.formatTime(lastActivityAt));

            Boolean isMuted = item.getMuted();
            Intrinsics.checkNotNull(isMuted);
            if (isMuted) {
                mvh.muteIcon.setVisibility(View.VISIBLE);
            } else {
                mvh.muteIcon.setVisibility(View.GONE);
            }

            timber.log.Timber.tag("MessageAdapter");
            logger.d(Intrinsics.stringPlus("item.isUnreadThread ", item.isUnreadThread()));
            // An unread thread hides the mute icon even when the thread is muted, and the row is
            // highlighted; a read one takes the highlight off a recycled row.
            if (item.isUnreadThread()) {
                mvh.unreadIndicator.setVisibility(View.VISIBLE);
                mvh.muteIcon.setVisibility(View.GONE);
                View view = mvh.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
                ViewUtils.highlightUnread(view, context);
            } else {
                mvh.unreadIndicator.setVisibility(View.GONE);
                mvh.itemView.setBackground(null);
            }


            // A frozen thread shows the disabled-user image and a fixed name instead of the
            // target's photo and full name.
            Boolean  isFrozen = item.getFrozen();
            Intrinsics.checkNotNull(isFrozen);
            if (!isFrozen) {
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                UserProfileDetails target = item.getTarget();
                UserProfilePhoto profilePhoto;
                URL url;
                String small;
                // Any missing link in target, photo or URL gives a null small URL.
                if (target != null && (profilePhoto = target.getProfilePhoto()) != null
                        && (url = profilePhoto.getUrl()) != null) {
                    small = url.getSmall();
                } else {
                    small = null;
                }
                // With a null URL, Glide leaves the disabled-user placeholder in the
                // circle-cropped view.
                requestManager.load(small).circleCrop().placeholder(R.drawable.ic_disabled_user).into(mvh.profileImage);
                TextView textView2 = mvh.userName;
                UserProfileDetails currentTarget = item.getTarget();
                textView2.setText(currentTarget != null ? currentTarget.getFullName() : null);
            } else {
                com.bumptech.glide.Glide.with(context)
                    .load(R.drawable.ic_disabled_user)
                    .circleCrop()
                    .into(mvh.profileImage);
                mvh.userName
                    .setText("Corvane Account");
            }

            // Tagging the row view with its thread lets code holding only the view find the
            // thread.
            mvh.itemView.setTag(item);
            // New listeners replace those of the row's previous binding, so a click always uses
            // this binding's item and position.
            mvh.deleteIcon.setOnClickListener(new DeleteClickListener(this,item, position));
            mvh.container.setOnClickListener(new ThreadClickListener(this,item, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // `attachToRoot` is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.fragment_message_list, parent, false);
        view.getHeight();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        Integer size = null;

        RealmResults threadList = threads;
        if (threadList == null) {
            size = 0;
        } else {
            size = threadList.size();
        }
        Intrinsics.checkNotNull(size);
        int count = size;
        if (count == 0) {
            listener2.showEmptyState(true);
        } else {
            listener2.showEmptyState(false);
        }
        return count;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {}

    @Override
    public void onItemDismissed(int position) {}

    /**
     * The row ID is its position, so IDs shift when threads are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
