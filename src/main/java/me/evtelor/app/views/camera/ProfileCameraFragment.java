package me.evtelor.app.views.camera;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

import app.core.base.camera.callbacks.CameraFragment;
import app.camera.callbacks.ProfileLayoutRunnable;
import app.ble.scan.ViewUtils;

import java.io.File;

import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.utils.imageview.AlphaImageView;
import me.evtelor.app.views.imagecrop.ImageCropActivity;
import timber.log.Timber;

/**
 * Capture for a profile photo; the saved image goes straight to the crop screen.
 */
public class ProfileCameraFragment extends CameraFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public float savedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    static {
        // Fixed at 0 in the static initializer.
        DEFAULT_VALUE = 0;
    }

    @Override
    public void B0() {
        R = true;
        this.getPreviewView().setVisibility(View.VISIBLE);
        // Logs the same viewFinder view that getPreviewView returns.
        Timber.d("viewFinder visibility " + ((PreviewView)(T == null ? null : T.findViewById(me.evtelor.app.R.id.viewFinder))).getVisibility());
    }

    @Override
    public void F0(View view, Bundle savedInstanceState) {
        super.F0(view, savedInstanceState);

        j.o.b.q_2 activity = this.N0();
        ViewUtils.setStatusBarColor(-1, activity, false, 4);

        Window window = this.N0().getWindow();
        View decorView = window == null ? null : window.getDecorView();
        // Same light status and navigation bar flags as CameraActivity, applied again once this
        // fragment's view exists.
        if (decorView != null) {
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // Posted so it runs on a later pass of the UI thread, not inside F0.
        view.post(new ProfileLayoutRunnable(this));
        ((AlphaImageView)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.cameraFlash))).setOnClickListener(this);
        ((AlphaImageView)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.cameraCaptureButton))).setOnClickListener(this);
        ((AlphaImageView)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.toggleCamera))).setOnClickListener(this);

        ((EvtelorAppBar)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.profileCameraAppBar))).setupAppBarListener(this);

    }

    @Override
    public void onHomeClick() {

        super.onHomeClick();
        this.N0().onBackPressed();
    }


    @Override
    public PreviewView getPreviewView() {
        View viewFinder = T;
        if (viewFinder == null) {
            viewFinder = null;
        } else {
            viewFinder = viewFinder.findViewById(me.evtelor.app.R.id.viewFinder);
        }

        return  (PreviewView) viewFinder;
    }


    @Override
    public View o0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        super.o0(inflater, container, savedInstanceState);
        return inflater.inflate(me.evtelor.app.R.layout.camera_fragment, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == me.evtelor.app.R.id.cameraFlash) {
            this.toggleFlash();
        }

        if (v != null && v.getId() == me.evtelor.app.R.id.toggleCamera) {
            this.switchCamera();
        }

        if (v != null && v.getId() == me.evtelor.app.R.id.cameraCaptureButton) {
            // Screen flash raises brightness and hides preview and app bar only while the capture
            // is taken.
            if (this.isFlashReady()) {
                // Screen flash: full brightness and the flash overlay while capturing.
                WindowManager.LayoutParams lp = this.N0().getWindow().getAttributes();
                // Saved before raising so onImageSaved can restore the earlier brightness.
                this.savedBrightness = lp.screenBrightness;
                lp.screenBrightness = 1.0F;
                ((FrameLayout)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.displayFlashView))).setVisibility(View.VISIBLE);
                this.getPreviewView().setVisibility(View.GONE);
                ((EvtelorAppBar)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.profileCameraAppBar))).setVisibility(View.GONE);

                // Changes to lp take effect only once it is set back on the window.
                this.N0().getWindow().setAttributes(lp);
            } else {
                this.updateFlashState(false);
            }

            // Capture runs in both branches; without screen flash, the flash state is cleared
            // first.
            this.takePhoto();
        }
    }

    @Override  //image Capture path
    public void onImageSaved( Uri filePath) {
        ((AlphaImageView)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.cameraFlash))).setImageResource(me.evtelor.app.R.drawable.ic_camera_flash_off);
        // The flash icon is reset to off, and brightness is restored on every saved image, even
        // when no flash was used.
        Window window = this.N0().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = this.savedBrightness;
        window = this.N0().getWindow();
        window.setAttributes(lp);
        ((FrameLayout)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.displayFlashView))).setVisibility(View.GONE);
        ((EvtelorAppBar)(this.T == null ? null : this.T.findViewById(me.evtelor.app.R.id.profileCameraAppBar))).setVisibility(View.VISIBLE);
        // The camera is closed before the crop screen starts.
        this.closeCamera();
        // A Uri without a path makes new File throw a NullPointerException.
        File file = new File(filePath.getPath());
        ImageCropActivity.ImageCropLauncher launcher = ImageCropActivity.companion;
        String mediaPath = file.getPath();
        launcher.launch(mediaPath, true, this.N0());
        return;
    }

    @Override
    public void onVideoSaved( File filePath) {
        // Video results are ignored here.
    }


}
