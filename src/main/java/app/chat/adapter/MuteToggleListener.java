/*
 * Toggles the video's sound on each tap. Here the activity's isPaused flag tracks the muted state:
 * when it is set, the volume icon is shown and the player's stored volume is restored; otherwise
 * the mute icon is shown and the volume drops to zero. The flag is flipped at the end, so
 * consecutive taps alternate.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.R;
import me.evtelor.app.views.chat.individualthread.VideoViewerActivity;

public final class MuteToggleListener implements View.OnClickListener {
    public final VideoViewerActivity activity;
    public final ImageButton muteButton;

    public MuteToggleListener(VideoViewerActivity activity, ImageButton muteButton) {
        this.activity = activity;
        this.muteButton = muteButton;
    }

    @Override
    public final void onClick(View it) {
        VideoViewerActivity videoActivity = activity;
        ImageButton button = muteButton;
        if (videoActivity.isPaused) {
            // The button may be null; then only the icon update is skipped and the volume still
            // changes.
            if (button != null) {
                button.setImageResource(R.drawable.ic_volume);
            }

            com.google.android.exoplayer2.ExoPlayer player = videoActivity.videoPlayer;
            if (player == null) {
                // If the player is not yet created this throws before the flag flips, so the mute
                // state stays unchanged.
                Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
                throw null;
            }

            player.setVolume(videoActivity.volume);
        } else {
            if (button != null) {
                button.setImageResource(R.drawable.ic_white_mute);
            }

            com.google.android.exoplayer2.ExoPlayer player = videoActivity.videoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
                throw null;
            }

            player.setVolume(0.0F);
        }

        // XOR with true inverts the flag, so true becomes false and false becomes true.
        videoActivity.isPaused ^= true;
    }
}
