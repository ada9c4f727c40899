/*
 * Confirm action of the delete-thread dialog. It dismisses the dialog, logs the target user's UID
 * and posts a `PagedTimestamp` event on the default EventBus. The event carries the row position
 * and the target's UID for whichever subscriber performs the delete.
 */
package app.chat.messagelist.ui;

import app.models.PagedTimestamp;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.views.chat.messagelist.MessageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadDeleteConfirmAction implements ButtonClickListener {
    public final MessageActivity activity;
    public final int position;
    public final MessageThreadData thread;
    @Override
    public final void onButtonClick(TwoButtonDialog buttonDialog) {
        MessageActivity thisActivity = activity;
        int itemPosition = position;
        MessageThreadData  $data = thread;
        Intrinsics.checkNotNullParameter(thisActivity, "this$0");
        Intrinsics.checkNotNullParameter($data, "$data");
        // The dialog is closed first, so it goes away even if building or posting the event fails.
        buttonDialog.dialog.dismiss();

        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        UserProfileDetails  tv  = $data.getTarget();
        logger.d(Intrinsics.stringPlus(" Data ", tv == null ? null : tv.getUserUID()));
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        UserProfileDetails currentTarget = $data.getTarget();
        // The event is only built when the thread has a target user, since the UID comes from it.
        PagedTimestamp event = null;
        if (currentTarget != null) {
            event = new PagedTimestamp(false, itemPosition, currentTarget.getUserUID(), 1);
        }
        eventBus.post(event);

    }
    public ThreadDeleteConfirmAction(MessageActivity activity, int position, MessageThreadData thread) {
        this.activity = activity;
        this.position = position;
        this.thread = thread;
    }
}
