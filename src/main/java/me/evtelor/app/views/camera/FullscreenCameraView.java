/*
 * Full-screen photo capture built on CameraFragment. It supplies the layout and the preview view,
 * and it routes the flash, switch-camera and capture buttons and the app bar to itself. When a
 * capture starts and isFlashReady is true, it imitates a flash with the screen: window brightness
 * goes to full, an overlay is shown, and the preview and app bar are hidden. onImageSaved undoes
 * the brightness, overlay and app bar changes, calls closeCamera and opens ImagePreviewActivity
 * for result. savedBrightness carries the earlier brightness from onClick over to onImageSaved.
 */
package me.evtelor.app.views.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

import app.camera.callbacks.CameraFragment;

import java.io.File;

import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.utils.imageview.AlphaImageView;
import me.evtelor.app.views.imagepreview.ImagePreviewActivity;

public final class FullscreenCameraView extends CameraFragment implements View.OnClickListener {
    /**
     * Brightness to restore after a capture. The default, BRIGHTNESS_OVERRIDE_NONE, means the
     * window follows the system brightness.
     */
    public float savedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    @Override
    public void onResume() {
        super.onResume();
        // The capture hides the preview and onImageSaved does not show it again, so resuming the
        // fragment is what makes it visible once more.
        this.getPreviewView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After super, the three buttons and the app bar are cast and used directly. The ids must
        // exist in fullscreen_camera_view, or these lines throw.
        super.onViewCreated(view, savedInstanceState);
        ((AlphaImageView) (getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.cameraFlash))).setOnClickListener(this);
        ((AlphaImageView)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.cameraCaptureButton))).setOnClickListener(this);
        ((AlphaImageView)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.toggleCamera))).setOnClickListener(this);
        ((EvtelorAppBar)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.fullScreenCameraAppBar))).setupAppBarListener(this);
    }

    @Override
    public void onHomeClick() {

        super.onHomeClick();
        // When hosted by CameraActivity, going back plays the slide-down exit animation there.
        requireActivity().onBackPressed();
    }

    @Override
    public void onOptionMenuClick() {
        requireActivity().onBackPressed();
    }

    @Override
    public PreviewView getPreviewView() {
        // Returns null before the view is created or after it is destroyed. The callers in
        // onResume and onClick use the result without checking.
        View viewFinder = getView();
        if (viewFinder == null) {
            viewFinder = null;
        } else {
            viewFinder = viewFinder.findViewById(me.evtelor.app.R.id.fullscreenViewFinder);
        }

        return  (PreviewView) viewFinder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView is called but its return value is discarded. The layout is inflated
        // unattached because the fragment manager adds it to the container.
        return inflater.inflate(me.evtelor.app.R.layout.fullscreen_camera_view, container, false);
    }

    @Override
    public void onClick(View v) {
        // These checks are independent, and a click matches at most one of the three ids.
        if (v != null && v.getId() == me.evtelor.app.R.id.cameraFlash) {
            this.toggleFlash();
        }

        if (v != null && v.getId() == me.evtelor.app.R.id.toggleCamera) {
            this.switchCamera();
        }

        if (v != null && v.getId() == me.evtelor.app.R.id.cameraCaptureButton) {
            // If isFlashReady is false, updateFlashState(false) is called and the photo is still
            // taken.
            if (this.isFlashReady()) {
                // Screen flash: full brightness and the flash overlay while capturing.
                WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
                // The current brightness is saved before it is overridden with 1.0, the maximum,
                // so onImageSaved can put it back.
                this.savedBrightness = lp.screenBrightness;
                lp.screenBrightness = 1.0F;
                ((FrameLayout) (getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.displayFlashView))).setVisibility(View.VISIBLE);
                this.getPreviewView().setVisibility(View.GONE);
                ((EvtelorAppBar)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.fullScreenCameraAppBar))).setVisibility(View.GONE);
                // Changes to the attributes only take effect once they are set back on the window.
                requireActivity().getWindow().setAttributes(lp);
            } else {
                this.updateFlashState(false);
            }

            this.takePhoto();
        }
    }

    @Override
    public void onImageSaved(Uri filePath) {

        // When getPath returns null, the whole block is skipped, including restoring brightness
        // and opening the preview.
        String mPath = filePath.getPath();
        if (mPath != null) {
            WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
            lp.screenBrightness = this.savedBrightness;
            requireActivity().getWindow().setAttributes(lp);
            ((FrameLayout)(getView() == null ? null : getView().findViewById(me.evtelor.app.R.id.displayFlashView))).setVisibility(View.GONE);
            ((EvtelorAppBar)(getView() == null ?  null : getView().findViewById(me.evtelor.app.R.id.fullScreenCameraAppBar))).setVisibility(View.VISIBLE);
            // The camera is closed before leaving for the preview screen.
            this.closeCamera();
            Intent imagePreview = new Intent(this.getActivity(), ImagePreviewActivity.class);
            imagePreview.putExtra("imagePath", mPath);
            imagePreview.putExtra("mode", 1);
            // Started from the activity, so the result with request code 5006 goes to
            // CameraActivity.onActivityResult. RESULT_OK there finishes the camera and passes the
            // data to its caller.
            requireActivity().startActivityForResult(imagePreview, 5006);
        }


    }

    @Override
    public void onVideoSaved( File filePath) {
        // Video results are ignored here.
    }
}
