package app.socket;

/**
 * Stateless and only logs, so one shared instance serves every failure.
 */
public final class LocationErrorLogger implements k.h.a.c.m.e {
   public static final LocationErrorLogger INSTANCE = new LocationErrorLogger();

   @Override
   public final void e(Exception exception) {
      w.a.a.a_2 tree = w.a.a.a_4;
      tree.f("DiscoverProcess");
      tree.c("location FAILED : " + exception);
   }
}
