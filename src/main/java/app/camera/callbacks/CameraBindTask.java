package app.camera.callbacks;

import android.graphics.ImageFormat;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.CameraControl;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.Config;

import j.d.b.d2;
import j.d.b.f2;
import j.d.b.h2;
import j.d.b.j3;
import j.d.b.q3;
import j.d.b.r2;
import j.d.b.r3;
import j.d.b.s2;
import j.d.b.u3.h0;
import j.d.b.u3.i1;
import j.d.b.u3.j0;
import j.d.b.u3.k0;
import j.d.b.u3.o0;
import j.d.b.u3.v0;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;

import me.evtelor.app.views.camera.CameraFragment$startCamera$1$1$1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;


/**
 * Builds the preview, image capture, optional video capture and brightness-analysis use cases,
 * then binds them to the fragment on the lens set in lensFacing. Runs once the provider future
 * completes.
 */
public final class CameraBindTask implements Runnable {
    public final CameraFragment fragment;
    public final k.h.b.a.a.a cameraProviderFuture;

    public CameraBindTask(k.h.b.a.a.a cameraProviderFuture, CameraFragment fragment) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        k.h.b.a.a.a cameraProviderFuture = this.cameraProviderFuture;
        Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
        CameraFragment self = this.fragment;
        Intrinsics.checkNotNullParameter(self, "this$0");
        Object cameraProviderObject;
        try {
            // get() blocks until the provider is ready. Any failure is rethrown as it is, not
            // wrapped.
            cameraProviderObject = cameraProviderFuture.get();
        } catch (Exception exception) {
            // Failures of the future propagate unchanged
            throw sneakyThrow(exception);
        }
        Intrinsics.checkNotNullExpressionValue(cameraProviderObject, "cameraProviderFuture.get()");
        j.d.c.c cameraProvider = (j.d.c.c) cameraProviderObject;

        //region Camera options
        //region Aspect ratio
        DisplayMetrics metrics = new DisplayMetrics();
        CameraFragment cameraFragment = self;
        cameraFragment.getPreviewView().getDisplay().getRealMetrics(metrics);
        // Width takes the longer side and height the shorter, so the ratio is at least 1 in either
        // orientation. For example, 1080x2340 gives 2340/1080 ≈ 2.17. That is nearer 16:9 (1.78)
        // than 4:3 (1.33), so aspectRatio becomes 1. An exact tie goes to 4:3.
        int actualWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        int actualHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        double screenAspectRatio = (double) actualWidth / (double) actualHeight;
        double kRatio4By3 = 4.0 / 3.0;
        double kRatio16By9 = 16.0 / 9.0;
        // 0 = 4:3, 1 = 16:9
        int aspectRatio = ((Math.abs(screenAspectRatio - kRatio4By3)) <= Math.abs(screenAspectRatio - kRatio16By9) ? 0 : 1);
        //endregion

        //region Rotation
        int rotation;
        // Rotation comes from the same display as the metrics. Preview, video and image capture
        // and analysis all get the same rotation.
        rotation = self.getPreviewView().getDisplay().getRotation();
        //endregion

        //region Camera selection
        h2 cameraSelector;
        LinkedHashSet<f2> linkedHashSet = new LinkedHashSet<>();
        // The selector filters by lensFacing only.
        linkedHashSet.add(new o0(self.lensFacing));
        h2 cameraSelectorBuilder = new h2(linkedHashSet);
        Intrinsics.checkNotNullExpressionValue(cameraSelectorBuilder, "Builder().requireLensFacing(lensFacing).build()");
        cameraSelector = cameraSelectorBuilder;
        //endregion

        //region preview
        v0 previewOptions = v0.B();
        j3.b previewConfigBuilder = new j3.b(previewOptions);
        previewOptions.D(k0.b, Config.OptionPriority.OPTIONAL, aspectRatio);
        previewOptions.D(k0.c, Config.OptionPriority.OPTIONAL, rotation);
        if (previewOptions.g(k0.b, null) != null && previewOptions.g(k0.d, null) != null) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
        j3 preview = new j3(previewConfigBuilder.b());
        self.preview = preview;
        //endregion

        //region Video Capture
        if (self instanceof ProfileCameraFragment2) {
            v0 videoCaptureOptions = v0.B();
            r3.b videoCaptureConfigBuilder = new r3.b(videoCaptureOptions);
            videoCaptureOptions.D(k0.c, Config.OptionPriority.OPTIONAL, rotation);
            videoCaptureOptions.D(i1.m, Config.OptionPriority.OPTIONAL, cameraSelector);
            if (videoCaptureOptions.g(k0.b, null) != null && videoCaptureOptions.g(k0.d, null) != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
            r3 videoCaptureConfig = new r3(videoCaptureConfigBuilder.b());
            Intrinsics.checkNotNullExpressionValue(videoCaptureConfig, "videoCaptureConfig.build()");
            self.videoCapture = (videoCaptureConfig);
        }
        //endregion


        //region image capture
        v0 imageCaptureOptions = v0.B();
        ImageCapture.e imageCaptureConfigBuilder = new ImageCapture.e(imageCaptureOptions);
        imageCaptureOptions.D(h0.s, Config.OptionPriority.OPTIONAL, 1);
        imageCaptureOptions.D(k0.b, Config.OptionPriority.OPTIONAL, aspectRatio);
        imageCaptureOptions.D(k0.c, Config.OptionPriority.OPTIONAL, rotation);
        if (imageCaptureOptions.g(k0.b, null) != null && imageCaptureOptions.g(k0.d, null) != null) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
        // An explicit buffer format wins and is refused when h0.v is also set. With only h0.v set,
        // the format is 35. Otherwise it is JPEG.
        Integer bufferFormat = (Integer) imageCaptureOptions.g(h0.w, null);
        if (bufferFormat != null) {
            j.j.b.e.e(imageCaptureOptions.g(h0.v, null) == null,
                    "Cannot set buffer format with CaptureProcessor defined.");
            imageCaptureOptions.D(j0.a, Config.OptionPriority.OPTIONAL, bufferFormat);
        } else if (imageCaptureOptions.g(h0.v, null) != null) {
            imageCaptureOptions.D(j0.a, Config.OptionPriority.OPTIONAL, 35);
        } else {
            imageCaptureOptions.D(j0.a, Config.OptionPriority.OPTIONAL, ImageFormat.JPEG);
        }
        ImageCapture imageCapture = new ImageCapture(imageCaptureConfigBuilder.b());
        // t is set only when k0.d holds a Size. For example, 1920x1080 gives 1920/1080.
        Size targetResolution = (Size) imageCaptureOptions.g(k0.d, null);
        if (targetResolution != null) {
            imageCapture.t = (new Rational(targetResolution.getWidth(), targetResolution.getHeight()));
        }
        // When h0.x is unset, the default of 2 passes this check.
        j.j.b.e.e(((Integer) imageCaptureOptions.g(h0.x, 2)).intValue() >= 1,
                "Maximum outstanding image count must be at least 1");
        j.j.b.e.g(imageCaptureOptions.g(j.d.b.v3.d.n, j.b.a.l()),
                "The IO executor can't be null");
        // A flash mode, when set, must be 0, 1 or 2. Any other value throws.
        if (imageCaptureOptions.c(h0.t)) {
            int flashMode = ((Integer) imageCaptureOptions.b(h0.t)).intValue();
            if (flashMode != 0 && flashMode != 1 && flashMode != 2) {
                throw new IllegalArgumentException("The flash mode is not allowed to set: " + flashMode);
            }
        }
        self.imageCapture = imageCapture;
        //endregion


        //region image analysis
        v0 imageAnalysisOptions = v0.B();
        r2.c imageAnalysisConfigBuilder = new r2.c(imageAnalysisOptions);
        imageAnalysisOptions.D(k0.b, Config.OptionPriority.OPTIONAL, aspectRatio);
        imageAnalysisOptions.D(k0.c, Config.OptionPriority.OPTIONAL, rotation);
        if (imageAnalysisOptions.g(k0.b, null) != null && imageAnalysisOptions.g(k0.d, null) != null) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }

        r2 imageAnalysisUseCase = new r2(imageAnalysisConfigBuilder.b());
        // cameraExecutor must be set before this task runs. Otherwise g_2.l is called, and throw
        // null raises a NullPointerException.
        ExecutorService executor = self.cameraExecutor;
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
            throw null;
        }

        CameraFragment.BrightnessAnalyzer luminosityAnalyzer = new CameraFragment.BrightnessAnalyzer(CameraFragment$startCamera$1$1$1.INSTANCE);

        // Attach the analyzer and its executor to the use case
        synchronized (imageAnalysisUseCase.n) {
            s2 analyzerHolder = imageAnalysisUseCase.m;
            j.d.b.o_2 analyzerCallback = new j.d.b.o_2(
                    imageAnalysisUseCase
                    , luminosityAnalyzer
            );

            // The callback and executor both change while analyzerHolder.d is held, so code
            // holding that lock sees them as a pair.
            synchronized (analyzerHolder.d) {
                analyzerHolder.a_4 = analyzerCallback;
                analyzerHolder.c = executor;
            }

            // k() runs only while no analyzer is attached yet. Because o is set right after, a
            // later attach skips it.
            if (imageAnalysisUseCase.o == null) {
                imageAnalysisUseCase.k();
            }

            imageAnalysisUseCase.o = (luminosityAnalyzer);
        }
        //endregion

        try {
            cameraProvider.b();

            // Bind use cases to camera
            if (self instanceof ProfileCameraFragment2) {
                // The order is preview, image capture, then video capture. videoCapture must exist
                // here, or the task throws.
                q3[] useCaseArray = new q3[3];
                useCaseArray[0] = self.preview;
                useCaseArray[1] = self.imageCapture;

                r3 useCaseCarryVariable = self.videoCapture;
                if (useCaseCarryVariable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoCapture");
                    throw null;
                }

                useCaseArray[2] = useCaseCarryVariable;
                self.camera = cameraProvider.a(self, cameraSelector, useCaseArray);
            } else {
                self.camera = cameraProvider.a(self, cameraSelector, new q3[]{self.preview,
                        self.imageCapture});
            }


            // attach preview with its surface provider
            j3 previewUseCase = self.preview;
            // The surface provider is attached only after the bind, and only if a preview exists.
            if (previewUseCase != null) {
                previewUseCase.z(self.getPreviewView().getSurfaceProvider());
            }

            // set flash status according to its state
            d2 camera = self.camera;
            // The flash state is applied only when both the camera and its control are present.
            if (camera != null) {
                CameraControl cameraControl = camera.b();
                if (cameraControl != null) {
                    cameraControl.j(self.flashEnabled);
                }
            }

        } catch (Exception exception) {
            // Any bind failure is only logged. Fields set before the failure keep their values.
            Timber.d(Intrinsics.stringPlus("Error ", exception.getMessage()));
        }
        //endregion
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
