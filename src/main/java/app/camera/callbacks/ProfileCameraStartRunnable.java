/*
 * Runnable that calls disableFlashMode on a CameraFragment2, so turning the flash off can be
 * queued and run later.
 */
package app.camera.callbacks;

import kotlin.jvm.internal.Intrinsics;


public final class ProfileCameraStartRunnable implements Runnable {
    public final CameraFragment2 fragment;

    public ProfileCameraStartRunnable(CameraFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraFragment2 fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.disableFlashMode();
    }
}
