/*
 * Receives the result of a CameraX video recording. On success it passes a File for the saved
 * Uri's path to CameraFragment.onVideoSaved. On error it only logs the cause's message, and the
 * fragment is not told.
 */
package app.camera.callbacks;

import androidx.camera.core.VideoCapture;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VideoSaveCallback implements VideoCapture.OnVideoSavedCallback {
    public final CameraFragment fragment;

    public VideoSaveCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int videoCaptureError, String message, Throwable cause) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The message argument is checked but not logged; a null cause logs "onError null".
        String logMessage = "onError " + (cause == null ? null : cause.getMessage());
        Timber.d(logMessage);
    }

    @Override
    public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
        Intrinsics.checkNotNullParameter(outputFileResults, "outputFileResults");
        // If the saved URI is null, new File(null) throws NullPointerException.
        File videoFile = new File(outputFileResults.getSavedUri() == null ? null : outputFileResults.getSavedUri().getPath());
        // Runs whenever a result arrives, including for a saved Uri whose path is null.
        fragment.onVideoSaved(videoFile);
    }
}
