package me.evtelor.app.views.chat.individualthread;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager for a chat thread whose scrolling can be switched off through scrollEnabled.
 */
public final class ChatLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled;

    public ChatLayoutManager(Context mycontext) {
        super(mycontext, 1, false);
        // Scrolling starts enabled, and canScrollVertically() reports whatever scrollEnabled holds
        // when it is called.
        this.scrollEnabled = true;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }
}
