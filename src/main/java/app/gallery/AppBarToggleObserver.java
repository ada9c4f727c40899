/*
 * Reacts to EnabledFlag events by showing or hiding the slider's app bar, and keeps a five-second
 * auto-dismiss timer on the activity's handler. Each toggle also posts the new visibility to
 * RxEventBus as a PlayerControlState.
 */
package app.gallery;

import app.ble.scan.ViewUtils;
import app.models.EnabledFlag;
import app.models.PlayerControlState;
import app.models.RxEventBus;
import app.videoplayer.VideoPlayerFragment;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.views.gallery.ImageSliderActivity;

public final class AppBarToggleObserver implements io.reactivex.functions.Consumer {
    public final ImageSliderActivity activity;

    public AppBarToggleObserver(ImageSliderActivity imageSliderActivity) {
        this.activity = imageSliderActivity;
    }

    @Override
    public final void accept(Object obj) {
        EnabledFlag enabledFlag2 = (EnabledFlag) obj;
        ImageSliderActivity imageSliderActivity = this.activity;
        int i = ImageSliderActivity.REQUEST_CODE;
        timber.log.Timber.d("appbar toogle ");
        // When the bar is visible (0 is View.VISIBLE) and the flag is off, this path only calls
        // publishAppBarVisibility. It neither toggles the bar nor reschedules the timer.
        if (((EvtelorAppBar) imageSliderActivity.findViewById(R.id.imageSliderAppBar)).getVisibility() == 0 && !enabledFlag2.enabled) {
            imageSliderActivity.publishAppBarVisibility();
            return;
        }
        // Removing the pending dismiss first keeps at most one dismiss scheduled, so it fires five
        // seconds after the latest toggle.
        imageSliderActivity.handler.removeCallbacks(imageSliderActivity.appBarDismissRunnable);
        EvtelorAppBar evtelorAppBar = (EvtelorAppBar) imageSliderActivity.findViewById(R.id.imageSliderAppBar);
        ViewUtils.toggleVisibility(evtelorAppBar);
        int i2 = VideoPlayerFragment.DEFAULT_INDEX;
        RxEventBus rxEventBus = RxEventBus.INSTANCE;
        // The state carries the visibility as it is after the toggle.
        RxEventBus.post(new PlayerControlState(((EvtelorAppBar) imageSliderActivity.findViewById(R.id.imageSliderAppBar)).getVisibility() == 0));
        imageSliderActivity.handler.postDelayed(imageSliderActivity.appBarDismissRunnable, 5000L);
    }
}
