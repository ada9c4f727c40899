/*
 * Stand-in for CameraX (androidx.camera), which is not served here: only the members that the app
 * calls. There is no camera device: a bound camera "sees" a generated scene the size of the
 * preview view it is attached to, and captures write real files of that scene.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/** Records the camera's frames while recording, as a Motion-JPEG stream (no encoder stands in). */
public final class VideoCapture extends UseCase {
    private OutputFileOptions recording;
    private Executor executor;
    private OnVideoSavedCallback callback;
    private long startedAt;

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        if (camera == null) {
            executor.execute(() -> callback.onError(5, "Not bound to a Camera", null));
            return;
        }
        recording = options;
        this.executor = executor;
        this.callback = callback;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Writes one frame per started second of recording (at least one) and reports the file. */
    public void stopRecording() {
        OutputFileOptions options = recording;
        if (options == null) return;
        recording = null;
        long frames = Math.max(1, (SystemClock.elapsedRealtime() - startedAt + 999) / 1000);
        OnVideoSavedCallback callback = this.callback;
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            for (long i = 0; i < frames; i++) camera.frame().compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            executor.execute(() -> callback.onError(1, "Cannot write the video file", e));
            return;
        }
        OutputFileResults results = new OutputFileResults(Uri.fromFile(options.file));
        executor.execute(() -> callback.onVideoSaved(results));
    }

    public static final class Builder {
        private final VideoCapture capture = new VideoCapture();

        public Builder setTargetRotation(int rotation) {
            capture.targetRotation = rotation;
            return this;
        }

        public VideoCapture build() {
            return capture;
        }
    }
}
