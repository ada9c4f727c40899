package app.chat.store;

import me.evtelor.app.data.network.model.MessageThreadData;

/**
 * Resets the typing time to 0 and the typing status to false on every thread in the given results.
 */
public final class ClearTypingIndicators implements m.b.y.a {
    public final m.b.j0 threads;

    @Override
    public final void a(m.b.y transactionRealm) {
        for (MessageThreadData thread : (m.b.v_2<MessageThreadData>) threads) {
            thread.setTypingIndicatorTime(0L);
            thread.setTypingIndicatorStatus(false);
        }
    }

    public ClearTypingIndicators(m.b.j0 threads) {
        this.threads = threads;
    }
}
