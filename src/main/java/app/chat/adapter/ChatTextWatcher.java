/*
 * Restarts the GIF search on every change to the watched text by resetting the activity's offset
 * to zero and then calling its search.
 */
package app.chat.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class ChatTextWatcher implements TextWatcher {
    public final ChatActivity activity;

    public ChatTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ChatActivity chatActivity = activity;
        // Reset comes before searchGifs so the search for the new text starts at offset zero
        // instead of reusing the previous query's offset.
        chatActivity.giphyOffset = 0;
        chatActivity.searchGifs();
        Objects.requireNonNull(activity);
    }
}
