/*
 * Full-screen camera that takes a photo on a single tap of the capture button and records a video
 * while it is held, then opens the saved photo in ImagePreviewActivity or the saved video in
 * VideoViewerActivity. The capture button's ActionListener callbacks drive the flow. onSingleTap
 * and onStartRecord first call enableFlashMode, which, when isFlashReady() allows it, raises
 * window brightness to full and shows displayFlashView as a front light. The save results come
 * back through onImageSaved and onVideoSaved. originalBrightness is the shared state that lets
 * disableFlashMode undo enableFlashMode, so the two must run in that order.
 */
package app.camera.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.camera.view.PreviewView;

import com.iammert.library.cameravideobuttonlib.CameraVideoButton;

import androidx.camera.core.VideoCapture;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.utils.imageview.AlphaImageView;
import me.evtelor.app.views.chat.individualthread.VideoViewerActivity;
import me.evtelor.app.views.imagepreview.ImagePreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CameraFragment2 extends CameraFragment implements View.OnClickListener,
        CameraVideoButton.ActionListener {

    public static final int INITIAL_POSITION;

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment; onCreateView uses it for the delayed task.
     */
    public final Handler handler = new Handler();
    /**
     * Set in onCreateView and posted there with a 2000 ms delay.
     */
    public Runnable delayedRunnable;
    /**
     * Window brightness saved by enableFlashMode before it forces 1.0f, and written back by
     * disableFlashMode. Starting at BRIGHTNESS_OVERRIDE_NONE means a restore before any enable
     * hands brightness back to the user's setting.
     */
    public float originalBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    static {
        INITIAL_POSITION = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the viewfinder visible again each time the fragment resumes.
        getPreviewView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the control group on every start, which also brings it back if a recording hid it.
        getView().findViewById(me.evtelor.app.R.id.buttonGroup).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // After the base setup, flash, capture and camera-switch views report clicks to onClick
        // and the app bar gets this fragment as its listener. The capture button gets 10000 ms as
        // its video duration, recording enabled, and this fragment as its ActionListener, through
        // which its tap and hold events arrive.
        super.onViewCreated(view, savedInstanceState);
        ((AlphaImageView) getView().findViewById(me.evtelor.app.R.id.cameraFlash)).setOnClickListener(this);
        ((CameraVideoButton) getView().findViewById(me.evtelor.app.R.id.cameraCaptureButton)).setOnClickListener(this);
        ((AlphaImageView) getView().findViewById(me.evtelor.app.R.id.toggleCamera)).setOnClickListener(this);
        ((EvtelorAppBar) getView().findViewById(me.evtelor.app.R.id.appBar)).setupAppBarListener(this);
        ((CameraVideoButton) getView().findViewById(me.evtelor.app.R.id.cameraCaptureButton)).setVideoDuration(10000L);
        ((CameraVideoButton) getView().findViewById(me.evtelor.app.R.id.cameraCaptureButton)).enableVideoRecording(true);
        ((CameraVideoButton) getView().findViewById(me.evtelor.app.R.id.cameraCaptureButton)).setActionListener(this);
    }

    @Override
    public void onHomeClick() {
        super.onHomeClick();
        // Leaves the screen the same way the system back button does.
        requireActivity().onBackPressed();
    }

    @Override
    public void onSingleTap() {
        // The screen light goes on before the capture so it lights the photo; onImageSaved
        // switches it off.
        enableFlashMode();
        takePhoto();
    }

    @Override
    public void onStartRecord() {
        // The controls are hidden for the whole recording and shown again in onDurationTooShortError().
        getView().findViewById(me.evtelor.app.R.id.buttonGroup).setVisibility(View.GONE);
        // Same screen light as for photos, then displayFlashView is tinted a mostly transparent
        // white, alpha 0x1A (26 of 255, about 10%).
        enableFlashMode();
        getView().findViewById(me.evtelor.app.R.id.displayFlashView).setBackgroundColor(Color.parseColor("#1AFFFFFF"));

        // Names the file by the current time down to the millisecond, so two recordings started in
        // the same second still get different .mp4 names.
        File videoFile = new File(
                getOutputDirectory(),
                Intrinsics.stringPlus(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                        .format(System.currentTimeMillis()), ".mp4")
        );
        VideoCapture capture = videoCapture;
        // Fails with UninitializedPropertyAccessException if videoCapture was never set; the throw
        // null after it is never reached and only ends the branch.
        if (capture == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoCapture");
            throw null;
        }
        VideoCapture.OutputFileOptions outputOptions = new VideoCapture.OutputFileOptions.Builder(videoFile).build();
        ExecutorService executor = cameraExecutor;
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
            throw null;
        }
        // Recording runs on cameraExecutor and reports through a VideoSaveCallback that is given
        // this fragment; it stops when onEndRecord calls stopRecording.
        capture.startRecording(outputOptions, executor, new VideoSaveCallback(this));
    }

    @Override
    public void onDurationTooShortError() {
        // Brings back the controls hidden in onStartRecord; onCancelled reuses it for the same
        // purpose.
        getView().findViewById(me.evtelor.app.R.id.buttonGroup).setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndRecord() {
        VideoCapture capture = videoCapture;
        if (capture == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoCapture");
            throw null;
        }
        // Ends the recording started in onStartRecord; the result arrives through the
        // VideoSaveCallback passed there.
        capture.stopRecording();
    }

    @Override
    public void onCancelled() {
        onDurationTooShortError();
    }

    @Override
    public PreviewView getPreviewView() {
        // Looked up on every call, so it works only once the view exists, and it fails at once if
        // the layout has no fullscreenViewFinder.
        View previewView = getView().findViewById(me.evtelor.app.R.id.fullscreenViewFinder);
        Intrinsics.checkNotNullExpressionValue(previewView, "fullscreenViewFinder");
        return (PreviewView) previewView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // A new runnable is made each time the view is created and is run once through handler
        // 2000 ms later.
        delayedRunnable = new TooltipHideRunnable(this);
        handler.postDelayed(delayedRunnable, 2000);
        // The fragment's own layout is returned; the base onCreateView result is discarded.
        return inflater.inflate(me.evtelor.app.R.layout.chat_fullscreen_camera, container, false);
    }

    @Override
    public void onClick(View view) {
        // Only the flash and camera-switch views are handled; clicks whose id matches neither,
        // such as the capture button's, do nothing here.
        if (view != null && view.getId() == me.evtelor.app.R.id.cameraFlash) {
            toggleFlash();
        }
        if (view != null && view.getId() == me.evtelor.app.R.id.toggleCamera) {
            switchCamera();
        }
    }

    @Override
    public void onImageSaved(Uri filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // Restores brightness and the app bar before the preview screen opens.
        disableFlashMode();
        String path = filePath.getPath();
        // A Uri without a path opens nothing.
        if (path != null) {
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ImagePreviewActivity.start(activity, path, 2);
        }
    }

    @Override
    public void onVideoSaved(File filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // The runnable, given this fragment, is queued on the UI thread; the viewer is then
        // started with the file path in the videoPath extra.
        requireActivity().runOnUiThread(new ProfileCameraStartRunnable(this));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String path = filePath.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "filePath.path");
        Intent intent = new Intent(context, VideoViewerActivity.class);
        intent.putExtra("videoPath", path);
        context.startActivity(intent);
    }

    public final void disableFlashMode() {
        android.view.WindowManager.LayoutParams attributes = requireActivity().getWindow().getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes, "requireActivity().getWindow().getAttributes()");
        // Writes back the value saved by enableFlashMode, or BRIGHTNESS_OVERRIDE_NONE if it never
        // ran.
        attributes.screenBrightness = originalBrightness;
        requireActivity().getWindow().setAttributes(attributes);
        getView().findViewById(me.evtelor.app.R.id.displayFlashView).setVisibility(View.GONE);
        // Resets the tint that onStartRecord may have set, so the next photo light starts from
        // color_thanos.
        getView().findViewById(me.evtelor.app.R.id.displayFlashView).setBackgroundColor(requireActivity().getColor(me.evtelor.app.R.color.color_thanos));
        getView().findViewById(me.evtelor.app.R.id.appBar).setVisibility(View.VISIBLE);
    }

    public final void enableFlashMode() {
        // When isFlashReady() is false nothing changes, originalBrightness included, so a later
        // disableFlashMode writes back the previously saved value.
        if (isFlashReady()) {
            android.view.WindowManager.LayoutParams attributes = requireActivity().getWindow().getAttributes();
            Intrinsics.checkNotNullExpressionValue(attributes, "requireActivity().getWindow().getAttributes()");
            // Saved before the override so disableFlashMode can put it back.
            originalBrightness = attributes.screenBrightness;
            attributes.screenBrightness = 1.0f;
            getView().findViewById(me.evtelor.app.R.id.displayFlashView).setVisibility(View.VISIBLE);
            getView().findViewById(me.evtelor.app.R.id.appBar).setVisibility(View.GONE);
            // The changed attributes take effect only once they are set back on the window.
            requireActivity().getWindow().setAttributes(attributes);
        }
    }
}
