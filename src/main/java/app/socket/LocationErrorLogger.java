/*
 * Logs a failed location request at debug level. The shared INSTANCE holds no state, so one object
 * can serve every registration.
 */
package app.socket;

public final class LocationErrorLogger implements com.google.android.gms.tasks.OnFailureListener {
   public static final LocationErrorLogger INSTANCE = new LocationErrorLogger();

   @Override
   public final void onFailure(Exception exception) {
      timber.log.Timber.Tree tree = timber.log.Timber.asTree();
      timber.log.Timber.tag("DiscoverProcess");
      tree.d("location FAILED : " + exception);
   }
}
