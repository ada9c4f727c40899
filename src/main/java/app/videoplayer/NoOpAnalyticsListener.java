package app.videoplayer;

import k.h.a.b.i1.h;
import k.h.a.b.i1.j_2;
import k.h.a.b.i1.x;

/**
 * Given to the chunk data source for DASH playback; every load callback is empty, so those events
 * are dropped.
 */
public final class NoOpAnalyticsListener implements x {
    @Override // k.h.a.b.i1.x
    public void d(h eventTime, j_2 loadEventInfo, boolean wasCanceled) {
    }

    @Override // k.h.a.b.i1.x
    public void e(h eventTime, j_2 loadEventInfo, boolean wasCanceled, int bytesLoaded) {
    }

    @Override // k.h.a.b.i1.x
    public void f(h eventTime, j_2 loadEventInfo, boolean wasCanceled) {
    }

    @Override // k.h.a.b.i1.x
    public void h(h eventTime, j_2 loadEventInfo, boolean wasCanceled) {
    }
}
