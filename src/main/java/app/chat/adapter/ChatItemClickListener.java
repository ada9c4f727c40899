/*
 * Click handler for one carousel item: each instance stores the item's position when it is created
 * and reports that position to the adapter's listener on tap.
 */
package app.chat.adapter;

import android.view.View;

public final class ChatItemClickListener implements View.OnClickListener {
    public final GiphyCarouselAdapter owner;
    /**
     * Fixed at construction, so if items move later the listener still reports the old index.
     */
    public final int position;

    public ChatItemClickListener(GiphyCarouselAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        owner.listener.onItemSelected(position);
    }
}
