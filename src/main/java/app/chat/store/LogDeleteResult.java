package app.chat.store;

/**
 * Only logs the boolean returned by items.d(). Nothing else changes here.
 */
public final class LogDeleteResult implements m.b.y.a {
    public final m.b.j0 items;

    @Override
    public final void a(m.b.y transactionRealm) {
        boolean result = items.d();
        timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Delete result ", result));
    }

    public LogDeleteResult(m.b.j0 items) {
        this.items = items;
    }
}
