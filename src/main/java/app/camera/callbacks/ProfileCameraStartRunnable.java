package app.camera.callbacks;

import p.k.b.g_2;

/**
 * Only turns off flash mode on the profile camera fragment.
 */
public final class ProfileCameraStartRunnable implements Runnable {
    public final ProfileCameraFragment2 fragment;

    public ProfileCameraStartRunnable(ProfileCameraFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProfileCameraFragment2 fragment = this.fragment;
        g_2.e(fragment, "this$0");
        fragment.disableFlashMode();
    }
}
