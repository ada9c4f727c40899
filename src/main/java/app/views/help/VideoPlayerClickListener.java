/*
 * Click handler that starts the video player screen from the help activity with a plain explicit
 * intent, carrying no extras and using no custom transition animation.
 */
package app.views.help;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.evtelor.app.views.help.HelpActivity;
import me.evtelor.app.views.videoplayer.VideoPlayerActivity;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public VideoPlayerClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, VideoPlayerActivity.class));
    }
}
