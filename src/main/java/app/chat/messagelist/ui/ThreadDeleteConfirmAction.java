package app.chat.messagelist.ui;

import app.models.PagedTimestamp;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.views.chat.messagelist.MessageActivity;

import p.k.b.g_2;

/**
 * Confirm-button handler for deleting a thread. It keeps the activity, the list position and the
 * thread that were current when the dialog was built.
 */
public final class ThreadDeleteConfirmAction implements ButtonClickListener {
    public final MessageActivity activity;
    public final int position;
    public final MessageThreadData thread;
    @Override
    public final void onButtonClick(TwoButtonDialog buttonDialog) {
        MessageActivity thisActivity = activity;
        int itemPosition = position;
        MessageThreadData  $data = thread;
        g_2.e(thisActivity, "this$0");
        g_2.e($data, "$data");
        // The dialog is dismissed before the event is built, so it closes even when the thread has
        // no target.
        buttonDialog.dialog.dismiss();

        w.a.a.a_2 logger = w.a.a.a_4;
        UserProfileDetails  tv  = $data.getTarget();
        logger.c(g_2.j(" Data ", tv == null ? null : tv.getUserUID()));
        u.a.a.c eventBus = u.a.a.c.b();
        UserProfileDetails currentTarget = $data.getTarget();
        PagedTimestamp event = null;
        if (currentTarget != null) {
            event = new PagedTimestamp(false, itemPosition, currentTarget.getUserUID(), 1);
        }
        eventBus.f(event);

    }
    public ThreadDeleteConfirmAction(MessageActivity activity, int position, MessageThreadData thread) {
        this.activity = activity;
        this.position = position;
        this.thread = thread;
    }
}
