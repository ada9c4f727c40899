package app.socket;

import p.k.a.q_2;

public final class LocationFailureListener implements k.h.a.c.m.e {
   public final q_2 callback;

   /**
    * Any failure is reported as unavailable with 0.0 for both coordinates, so the callback gets
    * numbers rather than nulls.
    */
   @Override
   public final void e(Exception exception) {
      q_2 callback = this.callback;
      w.a.a.a_2 tree = w.a.a.a_4;
      tree.f("ScanDebug");
      tree.c("Location not available");
      Boolean available = Boolean.FALSE;
      Double zero = 0.0;
      callback.f(available, zero, zero);
   }

   public LocationFailureListener(q_2 callback) {
      this.callback = callback;
   }
}
