package app.camera.callbacks;

import p.k.b.g_2;

/**
 * Restarts the camera. It is posted to the preview view once every permission is granted.
 */
public final class CameraRestartRunnable implements Runnable {
    public final CameraFragment fragment;

    public CameraRestartRunnable(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraFragment fragment = this.fragment;
        g_2.e(fragment, "this$0");
        fragment.startCamera();
    }
}
