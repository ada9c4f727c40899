/*
 * Builds and binds the CameraX use cases for a CameraFragment once the camera provider future has
 * completed. It waits for the provider and sizes every use case to the display's aspect ratio and
 * rotation. It writes the preview, image capture, video capture (CameraFragment2 only) and the
 * bound camera back into the fragment's fields. The fragment's cameraExecutor and lensFacing must
 * be set before run() is called. Errors from the future are rethrown. Errors during binding are
 * only logged.
 */
package app.camera.callbacks;

import android.util.DisplayMetrics;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.views.camera.LuminosityLogger;

import timber.log.Timber;

public final class CameraBindTask implements Runnable {
    public final CameraFragment fragment;
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    /**
     * Keeps the provider future and the fragment to configure; nothing happens until run() is
     * called.
     */
    public CameraBindTask(ListenableFuture<ProcessCameraProvider> cameraProviderFuture, CameraFragment fragment) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = this.cameraProviderFuture;
        // Fails fast if the future or the fragment is null, before any camera work starts.
        Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
        CameraFragment self = this.fragment;
        Intrinsics.checkNotNullParameter(self, "this$0");
        Object cameraProviderObject;
        try {
            // get() blocks the running thread until the provider is available.
            cameraProviderObject = cameraProviderFuture.get();
        } catch (Exception exception) {
            // Failures of the future propagate unchanged
            throw sneakyThrow(exception);
        }
        Intrinsics.checkNotNullExpressionValue(cameraProviderObject, "cameraProviderFuture.get()");
        ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderObject;

        //region Camera options
        //region Aspect ratio
        DisplayMetrics metrics = new DisplayMetrics();
        CameraFragment cameraFragment = self;
        // Real metrics give the full display size, including system bars, so the ratio matches the
        // physical screen.
        cameraFragment.getPreviewView().getDisplay().getRealMetrics(metrics);
        // Taking the larger side as width and the smaller as height makes the ratio the same in
        // portrait and landscape.
        int actualWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        int actualHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        double screenAspectRatio = (double) actualWidth / (double) actualHeight;
        double kRatio4By3 = 4.0 / 3.0;
        // Chooses whichever target ratio is closer. For a 1080x2340 screen the ratio is 2340/1080
        // ≈ 2.17. That is about 0.83 from 4:3 and about 0.39 from 16:9, so the result is 1 (16:9).
        // Ties go to 4:3.
        double kRatio16By9 = 16.0 / 9.0;
        // 0 = 4:3, 1 = 16:9
        int aspectRatio = ((Math.abs(screenAspectRatio - kRatio4By3)) <= Math.abs(screenAspectRatio - kRatio16By9) ? 0 : 1);
        //endregion

        //region Rotation
        int rotation;
        // The same display rotation is passed to every use case, so their outputs are oriented
        // alike.
        rotation = self.getPreviewView().getDisplay().getRotation();
        //endregion

        //region Camera selection
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(self.lensFacing).build();
        //endregion

        //region preview
        Preview preview = new Preview.Builder().setTargetAspectRatio(aspectRatio).setTargetRotation(rotation).build();
        // Stored on the fragment so that the binding and surface-provider steps below read it from
        // there.
        self.preview = preview;
        //endregion

        //region Video Capture
        if (self instanceof CameraFragment2) {
            self.videoCapture = new VideoCapture.Builder().setTargetRotation(rotation).build();
        }
        //endregion


        //region image capture
        // Capture mode 1 minimises latency.
        ImageCapture imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(aspectRatio).setTargetRotation(rotation).build();
        self.imageCapture = imageCapture;
        //endregion


        //region image analysis
        ImageAnalysis imageAnalysisUseCase = new ImageAnalysis.Builder().setTargetAspectRatio(aspectRatio).setTargetRotation(rotation).build();
        // cameraExecutor must be set before this task runs. Otherwise Intrinsics reports it, and throw
        // null raises a NullPointerException.
        ExecutorService executor = self.cameraExecutor;
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
            throw null;
        }

        // Analysis frames go to a brightness analyzer that reports to LuminosityLogger. It runs on
        // cameraExecutor rather than the calling thread.
        CameraFragment.BrightnessAnalyzer luminosityAnalyzer = new CameraFragment.BrightnessAnalyzer(LuminosityLogger.INSTANCE);
        imageAnalysisUseCase.setAnalyzer(executor, luminosityAnalyzer);
        //endregion

        try {
            // Clears any use cases bound earlier, for example by a restart after permissions are
            // granted, so the new instances replace the old ones.
            cameraProvider.unbindAll();

            // Bind use cases to camera
            if (self instanceof CameraFragment2) {
                // CameraFragment2 binds preview, image capture and video capture. The analysis use
                // case is left out of this branch.
                UseCase[] useCaseArray = new UseCase[3];
                useCaseArray[0] = self.preview;
                useCaseArray[1] = self.imageCapture;

                // videoCapture was assigned earlier in this run under the same instanceof test.
                VideoCapture useCaseCarryVariable = self.videoCapture;
                if (useCaseCarryVariable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoCapture");
                    throw null;
                }

                useCaseArray[2] = useCaseCarryVariable;
                // Binding to the fragment ties the camera's open and close to the fragment's
                // lifecycle. The returned camera is kept for the torch step below.
                self.camera = cameraProvider.bindToLifecycle(self, cameraSelector, useCaseArray);
            } else {
                // Other fragments bind preview, image capture and image analysis, with no video.
                self.camera = cameraProvider.bindToLifecycle(self, cameraSelector, new UseCase[]{self.preview,
                        self.imageCapture, imageAnalysisUseCase});
            }


            // attach preview with its surface provider
            Preview previewUseCase = self.preview;
            if (previewUseCase != null) {
                // The surface provider is attached after binding, so frames start flowing to the
                // preview view.
                previewUseCase.setSurfaceProvider(self.getPreviewView().getSurfaceProvider());
            }

            // set flash status according to its state
            androidx.camera.core.Camera camera = self.camera;
            if (camera != null) {
                CameraControl cameraControl = camera.getCameraControl();
                if (cameraControl != null) {
                    // Reapplies the fragment's saved flash state to the newly bound camera.
                    cameraControl.enableTorch(self.flashEnabled);
                }
            }

        } catch (Exception exception) {
            // A failure to bind is logged at debug level and not rethrown, which can leave the
            // camera unbound.
            Timber.d(Intrinsics.stringPlus("Error ", exception.getMessage()));
        }
        //endregion
    }

    /**
     * Rethrows any Throwable unchanged and unwrapped. The unchecked cast to T is erased, so
     * checked exceptions pass without a throws clause. The RuntimeException return type lets
     * callers write "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
