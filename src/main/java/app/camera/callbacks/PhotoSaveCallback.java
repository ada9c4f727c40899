/*
 * Forwards a finished CameraX photo capture to CameraFragment.onImageSaved as a file Uri. The Uri
 * is built from the File that takePhoto chose, not taken from the output results.
 */
package app.camera.callbacks;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoSaveCallback implements ImageCapture.OnImageSavedCallback {
    public final File file;
    public final CameraFragment fragment;

    public PhotoSaveCallback(File file, CameraFragment fragment) {
        this.file = file;
        this.fragment = fragment;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults output) {
        Intrinsics.checkNotNullParameter(output, "output");
        Uri savedUri = Uri.fromFile(file);
        Intrinsics.checkNotNullExpressionValue(savedUri, "savedUri");
        fragment.onImageSaved(savedUri);
    }

    @Override
    public void onError(ImageCaptureException exc) {
        // Only checks the argument, so a failed capture never reaches the fragment.
        Intrinsics.checkNotNullParameter(exc, "exc");
    }
}
