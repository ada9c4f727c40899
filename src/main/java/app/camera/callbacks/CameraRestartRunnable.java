/*
 * Runnable that calls startCamera on its CameraFragment, used to restart the camera once
 * permissions are granted.
 */
package app.camera.callbacks;

import kotlin.jvm.internal.Intrinsics;


public final class CameraRestartRunnable implements Runnable {
    public final CameraFragment fragment;

    public CameraRestartRunnable(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startCamera();
    }
}
