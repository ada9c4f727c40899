/*
 * Click listener that logs a progress-bar message and then calls the fragment's
 * launchRefreshAndSendData, which does the actual refresh and sending.
 */
package app.profile.setup.listeners;

import android.view.View;

import me.evtelor.app.views.profileSetup.PhotoTilesFragment;

import timber.log.Timber;

public final class PhotoTilesRefreshClickListener implements View.OnClickListener {
    public final PhotoTilesFragment fragment;

    public PhotoTilesRefreshClickListener(PhotoTilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoTilesFragment photoTilesFragment = this.fragment;
        int defaultFlag = PhotoTilesFragment.DEFAULT_INDEX;
        Timber.Tree logger = Timber.asTree();
        Timber.tag("ProgressBar");
        logger.d("Show Progressbar");
        // Runs on every click, so each repeated tap starts the refresh again.
        photoTilesFragment.launchRefreshAndSendData();
    }
}
