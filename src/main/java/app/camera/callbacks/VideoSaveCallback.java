package app.camera.callbacks;

import j.d.b.r3;

import java.io.File;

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
        p.k.b.g_2.e(message, "message");
        String logMessage = "onError " + (cause == null ? null : cause.getMessage());
        w.a.a.a_4.c(logMessage);
    }

    @Override
    public void b(r3.g_2 outputFileResults) {
        p.k.b.g_2.e(outputFileResults, "outputFileResults");
        // If outputFileResults.a is null, new File(null) throws NullPointerException.
        File videoFile = new File(outputFileResults.a == null ? null : outputFileResults.a.getPath());
        fragment.onVideoSaved(videoFile);
    }
}
