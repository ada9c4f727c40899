/*
 * Runnable posted on the slider activity's handler that calls publishAppBarVisibility when it
 * runs. AppBarToggleObserver schedules it five seconds after each toggle.
 */
package app.gallery;

import me.evtelor.app.views.gallery.ImageSliderActivity;

public final class AppBarDismissRunnable implements Runnable {
    public final ImageSliderActivity activity;

    public AppBarDismissRunnable(ImageSliderActivity imageSliderActivity) {
        this.activity = imageSliderActivity;
    }

    @Override
    public final void run() {
        ImageSliderActivity imageSliderActivity = this.activity;
        int i = ImageSliderActivity.REQUEST_CODE;
        imageSliderActivity.publishAppBarVisibility();
    }
}
