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

import j.d.b.r3;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.utils.imageview.AlphaImageView;
import me.evtelor.app.views.chat.individualthread.VideoViewerActivity;
import me.evtelor.app.views.imagepreview.ImagePreviewActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fullscreen camera screen: tapping the capture button takes a photo, holding it records video,
 * and the screen itself can act as a front flash.
 */
public final class CameraFragment2 extends CameraFragment implements View.OnClickListener,
        CameraVideoButton.a {

    public static final int INITIAL_POSITION;

    public final Handler handler = new Handler();
    public Runnable delayedRunnable;
    /**
     * Starts as BRIGHTNESS_OVERRIDE_NONE so disableFlashMode hands brightness back to the system
     * when enableFlashMode never saved a value.
     */
    public float originalBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    static {
        INITIAL_POSITION = 0;
    }

    @Override
    public void B0() {
        R = true;
        getPreviewView().setVisibility(View.VISIBLE);
    }

    @Override
    public void D0() {
        super.D0();
        T.findViewById(me.evtelor.app.R.id.buttonGroup).setVisibility(View.VISIBLE);
    }

    @Override
    public void F0(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.F0(view, savedInstanceState);
        ((AlphaImageView) T.findViewById(me.evtelor.app.R.id.cameraFlash)).setOnClickListener(this);
        ((CameraVideoButton) T.findViewById(me.evtelor.app.R.id.cameraCaptureButton)).setOnClickListener(this);
        ((AlphaImageView) T.findViewById(me.evtelor.app.R.id.toggleCamera)).setOnClickListener(this);
        ((EvtelorAppBar) T.findViewById(me.evtelor.app.R.id.appBar)).setupAppBarListener(this);
        ((CameraVideoButton) T.findViewById(me.evtelor.app.R.id.cameraCaptureButton)).setVideoDuration(10000L);
        ((CameraVideoButton) T.findViewById(me.evtelor.app.R.id.cameraCaptureButton)).y = true;
        ((CameraVideoButton) T.findViewById(me.evtelor.app.R.id.cameraCaptureButton)).setActionListener(this);
    }

    @Override
    public void onHomeClick() {
        super.onHomeClick();
        N0().onBackPressed();
    }

    @Override
    public void f() {
        // Flash mode must be on before the shot so the brightened screen lights the photo.
        enableFlashMode();
        takePhoto();
    }

    @Override
    public void h() {
        // The controls are hidden for the whole recording and shown again in n().
        T.findViewById(me.evtelor.app.R.id.buttonGroup).setVisibility(View.GONE);
        enableFlashMode();
        // Alpha 0x1A is 26 of 255, about a 10% white overlay, so the preview stays visible while
        // recording.
        T.findViewById(me.evtelor.app.R.id.displayFlashView).setBackgroundColor(Color.parseColor("#1AFFFFFF"));

        // Millisecond precision keeps two captures in the same second from sharing a name.
        // Locale.US keeps the digits ASCII on any device locale.
        File videoFile = new File(
                getOutputDirectory(),
                Intrinsics.stringPlus(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                        .format(System.currentTimeMillis()), ".mp4")
        );
        r3 capture = videoCapture;
        // The capture and executor fields must be set before recording starts; otherwise this
        // throws.
        if (capture == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoCapture");
            throw null;
        }
        r3.f outputOptions = new r3.f(videoFile, null, null, null, null, null);
        ExecutorService executor = cameraExecutor;
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
            throw null;
        }
        capture.z(outputOptions, executor, new VideoSaveCallback(this));
    }

    @Override
    public void n() {
        T.findViewById(me.evtelor.app.R.id.buttonGroup).setVisibility(View.VISIBLE);
    }

    @Override
    public void o() {
        r3 capture = videoCapture;
        if (capture == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoCapture");
            throw null;
        }
        capture.A();
    }

    @Override
    public PreviewView getPreviewView() {
        View previewView = T.findViewById(me.evtelor.app.R.id.fullscreenViewFinder);
        Intrinsics.checkNotNullExpressionValue(previewView, "fullscreenViewFinder");
        return (PreviewView) previewView;
    }

    @Override
    public View o0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.o0(inflater, container, savedInstanceState);
        delayedRunnable = new TooltipHideRunnable(this);
        // Runs 2000 ms after the view is created.
        handler.postDelayed(delayedRunnable, 2000);
        return inflater.inflate(me.evtelor.app.R.layout.chat_fullscreen_camera, container, false);
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored. Each id is checked on its own.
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
        // Brightness is restored before the preview screen opens.
        disableFlashMode();
        String path = filePath.getPath();
        if (path != null) {
            j.o.b.q_2 activity = N0();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ImagePreviewActivity.start(activity, path, 2);
        }
    }

    @Override
    public void onVideoSaved(File filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // UI changes go through runOnUiThread so they run on the main thread whatever thread
        // delivers this callback.
        N0().runOnUiThread(new ProfileCameraStartRunnable(this));
        Context context = P0();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String path = filePath.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "filePath.path");
        Intent intent = new Intent(context, VideoViewerActivity.class);
        intent.putExtra("videoPath", path);
        context.startActivity(intent);
    }

    public final void disableFlashMode() {
        android.view.WindowManager.LayoutParams attributes = N0().getWindow().getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes, "requireActivity().getWindow().getAttributes()");
        // Always restores, whether or not enableFlashMode ran, using the last saved value or the
        // initial one.
        attributes.screenBrightness = originalBrightness;
        N0().getWindow().setAttributes(attributes);
        T.findViewById(me.evtelor.app.R.id.displayFlashView).setVisibility(View.GONE);
        T.findViewById(me.evtelor.app.R.id.displayFlashView).setBackgroundColor(N0().getColor(me.evtelor.app.R.color.color_thanos));
        T.findViewById(me.evtelor.app.R.id.appBar).setVisibility(View.VISIBLE);
    }

    public final void enableFlashMode() {
        // The current brightness is saved before it is forced to full (1.0f) so disableFlashMode
        // can put it back.
        if (isFlashEnabled()) {
            android.view.WindowManager.LayoutParams attributes = N0().getWindow().getAttributes();
            Intrinsics.checkNotNullExpressionValue(attributes, "requireActivity().getWindow().getAttributes()");
            originalBrightness = attributes.screenBrightness;
            attributes.screenBrightness = 1.0f;
            T.findViewById(me.evtelor.app.R.id.displayFlashView).setVisibility(View.VISIBLE);
            T.findViewById(me.evtelor.app.R.id.appBar).setVisibility(View.GONE);
            N0().getWindow().setAttributes(attributes);
        }
    }
}
