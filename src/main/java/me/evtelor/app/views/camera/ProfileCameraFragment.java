/*
 * Profile photo capture built on CameraFragment, using the viewFinder preview in the
 * camera_fragment layout. It styles the status and navigation bars, posts a ProfileLayoutRunnable,
 * and wires the flash, switch-camera and capture buttons and the app bar to itself. Capture
 * follows the same screen-flash path as the full-screen camera: brightness goes to full and an
 * overlay is shown, and savedBrightness holds the prior value. onImageSaved sets the flash icon to
 * off and undoes the screen changes. It then closes the camera and sends the saved path to the
 * ImageCropActivity launcher.
 */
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

import app.camera.callbacks.CameraFragment;
import app.camera.callbacks.ProfileLayoutRunnable;
import app.ble.scan.ViewUtils;

import java.io.File;

import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.utils.imageview.AlphaImageView;
import me.evtelor.app.views.imagecrop.ImageCropActivity;
import timber.log.Timber;

public class ProfileCameraFragment extends CameraFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public float savedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getPreviewView().setVisibility(View.VISIBLE);
        // This is the same view that getPreviewView returns, logged just after it was made
        // visible.
        Timber.d("viewFinder visibility " + ((PreviewView)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.viewFinder))).getVisibility());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        androidx.fragment.app.FragmentActivity activity = requireActivity();
        // The status bar is styled through ViewUtils first. The light-bar flags below are then
        // applied to the decor view.
        ViewUtils.setStatusBarColor(-1, activity, false, 4);

        Window window = requireActivity().getWindow();
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null) {
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // Posting queues the runnable on the UI thread, so it runs after onViewCreated returns
        // rather than during it.
        view.post(new ProfileLayoutRunnable(this));
        ((AlphaImageView)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.cameraFlash))).setOnClickListener(this);
        ((AlphaImageView)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.cameraCaptureButton))).setOnClickListener(this);
        ((AlphaImageView)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.toggleCamera))).setOnClickListener(this);

        ((EvtelorAppBar)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.profileCameraAppBar))).setupAppBarListener(this);

    }

    @Override
    public void onHomeClick() {

        super.onHomeClick();
        // When hosted by CameraActivity, this goes back with its slide-down animation.
        requireActivity().onBackPressed();
    }


    @Override
    public PreviewView getPreviewView() {
        // Returns null when there is no view. onResume and onClick use the result directly.
        View viewFinder = getView();
        if (viewFinder == null) {
            viewFinder = null;
        } else {
            viewFinder = viewFinder.findViewById(me.evtelor.app.R.id.viewFinder);
        }

        return  (PreviewView) viewFinder;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This is the layout that holds the viewFinder, button and profileCameraAppBar ids looked
        // up elsewhere in this class.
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
            // If isFlashReady is false, the flash state is set to false and the photo is still
            // taken.
            if (this.isFlashReady()) {
                // Screen flash: full brightness and the flash overlay while capturing.
                WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
                // The prior brightness is kept so onImageSaved can restore it after the photo.
                this.savedBrightness = lp.screenBrightness;
                lp.screenBrightness = 1.0F;
                ((FrameLayout)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.displayFlashView))).setVisibility(View.VISIBLE);
                this.getPreviewView().setVisibility(View.GONE);
                ((EvtelorAppBar)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.profileCameraAppBar))).setVisibility(View.GONE);

                requireActivity().getWindow().setAttributes(lp);
            } else {
                this.updateFlashState(false);
            }

            this.takePhoto();
        }
    }

    @Override  //image Capture path
    public void onImageSaved( Uri filePath) {
        ((AlphaImageView)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.cameraFlash))).setImageResource(me.evtelor.app.R.drawable.ic_camera_flash_off);
        // Right after the flash icon is switched to the off drawable, the brightness saved in
        // onClick is written back to the window.
        Window window = requireActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = this.savedBrightness;
        window = requireActivity().getWindow();
        // The changed attributes only apply once they are set back on the window.
        window.setAttributes(lp);
        ((FrameLayout)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.displayFlashView))).setVisibility(View.GONE);
        ((EvtelorAppBar)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.profileCameraAppBar))).setVisibility(View.VISIBLE);
        // The camera is closed before the crop screen is launched.
        this.closeCamera();
        // The File is only used to turn the Uri path back into a path string for the crop
        // launcher.
        File file = new File(filePath.getPath());
        ImageCropActivity.ImageCropLauncher launcher = ImageCropActivity.ImageCropLauncher;
        String mediaPath = file.getPath();
        launcher.launch(mediaPath, true, requireActivity());
        return;
    }

    @Override
    public void onVideoSaved( File filePath) {
        // Video results are ignored here.
    }


}
