package app.camera.callbacks;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;

/**
 * The URI comes from the file chosen before capture, not from the capture output.
 */
public final class PhotoSaveCallback implements ImageCapture.l_2 {
    public final File file;
    public final CameraFragment fragment;

    public PhotoSaveCallback(File file, CameraFragment fragment) {
        this.file = file;
        this.fragment = fragment;
    }

    @Override
    public void a(ImageCapture.n_2 output) {
        p.k.b.g_2.e(output, "output");
        Uri savedUri = Uri.fromFile(file);
        p.k.b.g_2.d(savedUri, "savedUri");
        fragment.onImageSaved(savedUri);
    }

    /**
     * A failed capture is not reported to the fragment.
     */
    @Override
    public void b(ImageCaptureException exc) {
        p.k.b.g_2.e(exc, "exc");
    }
}
