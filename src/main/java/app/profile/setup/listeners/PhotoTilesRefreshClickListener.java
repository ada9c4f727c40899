package app.profile.setup.listeners;

import android.view.View;

import me.evtelor.app.views.profileSetup.PhotoTilesFragment;
import me.evtelor.app.views.profileSetup.PhotoTilesFragment$refreshAndSendData$1;

import q.a.g0;

/**
 * Starts the refresh-and-send work for the photo tiles when clicked.
 */
public final class PhotoTilesRefreshClickListener implements View.OnClickListener {
    public final PhotoTilesFragment fragment;

    public PhotoTilesRefreshClickListener(PhotoTilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoTilesFragment photoTilesFragment = this.fragment;
        int defaultFlag = PhotoTilesFragment.DEFAULT_INDEX;
        w.a.a.a_2 logger = w.a.a.a_4;
        logger.f("ProgressBar");
        logger.c("Show Progressbar");
        // The refresh work is handed off here rather than run inside the click handler.
        m.a.p.a.x(g0.m, null, 0, new PhotoTilesFragment$refreshAndSendData$1(photoTilesFragment, null), 3, null);
    }
}
