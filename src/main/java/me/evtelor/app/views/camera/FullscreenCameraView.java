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

import app.core.base.camera.callbacks.CameraFragment;

import java.io.File;

import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.utils.imageview.AlphaImageView;
import me.evtelor.app.views.imagepreview.ImagePreviewActivity;

/**
 * Full-screen capture; a saved photo opens the image preview with request code 5006.
 */
public final class FullscreenCameraView extends CameraFragment implements View.OnClickListener {
    /**
     * BRIGHTNESS_OVERRIDE_NONE keeps the window on system brightness until a flash capture
     * overrides it.
     */
    public float savedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    @Override
    public void B0() {
        R = true;
        this.getPreviewView().setVisibility(View.VISIBLE);
    }

    @Override
    public void F0(View view, Bundle savedInstanceState) {
        // The inflated layout must hold all four ids; a missing one ends in a
        // NullPointerException.
        super.F0(view, savedInstanceState);
        ((AlphaImageView) (T == null ? null : T.findViewById(me.evtelor.app.R.id.cameraFlash))).setOnClickListener(this);
        ((AlphaImageView)(T == null ? null : T.findViewById(me.evtelor.app.R.id.cameraCaptureButton))).setOnClickListener(this);
        ((AlphaImageView)(T == null ? null : T.findViewById(me.evtelor.app.R.id.toggleCamera))).setOnClickListener(this);
        ((EvtelorAppBar)(T == null ? null : T.findViewById(me.evtelor.app.R.id.fullScreenCameraAppBar))).setupAppBarListener(this);
    }

    @Override
    public void onHomeClick() {

        super.onHomeClick();
        // Home and option-menu clicks both leave through the host's back handling.
        this.N0().onBackPressed();
    }

    @Override
    public void onOptionMenuClick() {
        this.N0().onBackPressed();
    }

    @Override
    public PreviewView getPreviewView() {
        View viewFinder = T;
        if (viewFinder == null) {
            viewFinder = null;
        } else {
            viewFinder = viewFinder.findViewById(me.evtelor.app.R.id.fullscreenViewFinder);
        }

        return  (PreviewView) viewFinder;
    }

    @Override
    public View o0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        super.o0(inflater, container, savedInstanceState);
        return inflater.inflate(me.evtelor.app.R.layout.fullscreen_camera_view, container, false);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but a view has one id, so at most one branch runs.
        if (v != null && v.getId() == me.evtelor.app.R.id.cameraFlash) {
            this.toggleFlash();
        }

        if (v != null && v.getId() == me.evtelor.app.R.id.toggleCamera) {
            this.switchCamera();
        }

        if (v != null && v.getId() == me.evtelor.app.R.id.cameraCaptureButton) {
            // Brightness is saved before it is raised so onImageSaved can put it back.
            if (this.isFlashReady()) {
                // Screen flash: full brightness and the flash overlay while capturing.
                WindowManager.LayoutParams lp = this.N0().getWindow().getAttributes();
                this.savedBrightness = lp.screenBrightness;
                lp.screenBrightness = 1.0F;
                ((FrameLayout) (T == null ? null : T.findViewById(me.evtelor.app.R.id.displayFlashView))).setVisibility(View.VISIBLE);
                this.getPreviewView().setVisibility(View.GONE);
                ((EvtelorAppBar)(T == null ? null : T.findViewById(me.evtelor.app.R.id.fullScreenCameraAppBar))).setVisibility(View.GONE);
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

    @Override
    public void onImageSaved(Uri filePath) {

        String mPath = filePath.getPath();
        // Brightness, overlay and app bar are restored only when the saved Uri has a path.
        if (mPath != null) {
            WindowManager.LayoutParams lp = this.N0().getWindow().getAttributes();
            lp.screenBrightness = this.savedBrightness;
            this.N0().getWindow().setAttributes(lp);
            ((FrameLayout)(T == null ? null : T.findViewById(me.evtelor.app.R.id.displayFlashView))).setVisibility(View.GONE);
            ((EvtelorAppBar)(T == null ?  null : T.findViewById(me.evtelor.app.R.id.fullScreenCameraAppBar))).setVisibility(View.VISIBLE);
            // The camera is closed before the preview screen starts.
            this.closeCamera();
            Intent imagePreview = new Intent(this.y(), ImagePreviewActivity.class);
            imagePreview.putExtra("imagePath", mPath);
            imagePreview.putExtra("mode", 1);
            this.N0().startActivityForResult(imagePreview, 5006);
        }


    }

    @Override
    public void onVideoSaved( File filePath) {
        // Video results are ignored here.
    }
}
