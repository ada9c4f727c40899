package app.camera.callbacks;

import j.d.b.r3;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VideoSaveCallback implements r3.e {
    public final CameraFragment fragment;

    public VideoSaveCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failures are only logged, with the cause's message or "null" when there is no cause.
     */
    @Override
    public void a(int videoCaptureError, String message, Throwable cause) {
        Intrinsics.checkNotNullParameter(message, "message");
        String logMessage = "onError " + (cause == null ? null : cause.getMessage());
        Timber.d(logMessage);
    }

    @Override
    public void b(r3.g_2 outputFileResults) {
        Intrinsics.checkNotNullParameter(outputFileResults, "outputFileResults");
        // If outputFileResults.a is null, new File(null) throws NullPointerException.
        File videoFile = new File(outputFileResults.a == null ? null : outputFileResults.a.getPath());
        fragment.onVideoSaved(videoFile);
    }
}
