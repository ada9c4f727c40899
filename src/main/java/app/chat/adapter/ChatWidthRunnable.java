/*
 * Sets the chat view's layout width to the full system display width plus
 * app.util.DisplayUtils.dpToPx(100) and applies it. It reads chatView twice and throws an
 * uninitialized-property exception if the field is unset at either read.
 */
package app.chat.adapter;

import android.content.res.Resources;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class ChatWidthRunnable implements Runnable {
    public final ChatActivity activity;

    public ChatWidthRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatActivity chatActivity = activity;
        ChatActivity.Companion companion = ChatActivity.Companion;
        ViewGroup chatView = chatActivity.chatView;
        if (chatView != null) {
            // The existing params object is changed in place; the new width takes effect only when
            // it is set back on the view below, which requests a new layout.
            ViewGroup.LayoutParams layoutParams = chatView.getLayoutParams();
            // Width is the full system display width plus app.util.DisplayUtils.dpToPx(100), so it ignores the
            // activity window's size.
            layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels + app.util.DisplayUtils.dpToPx(100);
            chatView = chatActivity.chatView;
            if (chatView != null) {
                // Reassigning the same params object is what makes the view notice the changed
                // width.
                chatView.setLayoutParams(layoutParams);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chatView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chatView");
            throw null;
        }
    }
}
