package app.camera.callbacks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.camera.core.CameraControl;
import androidx.camera.core.ImageCapture;
import androidx.camera.view.PreviewView;

import app.ble.scan.ViewUtils;
import app.ui.LoadingDialogFragment;
import app.ui.dialog.TwoButtonDialog;

import j.d.b.b3;
import j.d.b.d2;
import j.d.b.f3;
import j.d.b.j3;
import j.d.b.k2;
import j.d.b.l2;
import j.d.b.r2;
import j.d.b.r3;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.evtelor.app.EvtelorApplication;
import me.evtelor.app.utils.imageview.AlphaImageView;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Base fragment for the camera screens. It owns the executor, gesture detector and output folder,
 * and subclasses handle saved photos and videos.
 */
public abstract class CameraFragment extends LoadingDialogFragment implements View.OnTouchListener {

    public k.h.b.a.a.a<Void> torchFuture;
    public boolean flashEnabled;
    public ExecutorService cameraExecutor;
    public ImageCapture imageCapture;
    public r3 videoCapture;
    public d2 camera;
    public j3 preview;

    public GestureDetector gestureDetector;

    public File outputDirectory;
    // 0 = front lens, 1 = back lens
    public int lensFacing = 1;

    public static final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public final j.a.g.c<String[]> permissionLauncher = M0(new j.a.g.f.b(), new CameraPermissionResultHandler(this));

    public abstract void onImageSaved(Uri savedUri);

    public abstract void onVideoSaved(File videoFile);

    public abstract PreviewView getPreviewView();

    /**
     * Runs each time the fragment resumes. It resets the flash to off and only starts the camera
     * if every permission in REQUIRED_PERMISSIONS is granted; otherwise it shows the dialog.
     */
    @Override
    public void D0() {
        super.D0();
        flashEnabled = false;
        View view = T;
        ((AlphaImageView) (view == null ? null : view.findViewById(me.evtelor.app.R.id.cameraFlash)))
                .setImageResource(me.evtelor.app.R.drawable.ic_camera_flash_off);
        if (allPermissionsGranted()) {
            Timber.d(" Permission granted");
            // Queued on the preview view's message queue, so the restart runs on the UI thread
            // after the current message.
            getPreviewView().post(new CameraRestartRunnable(this));
        } else {
            Timber.d(" Permission not granted");
            showPermissionDeniedDialog();
        }
    }

    @Override
    public void F0(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // -16777216 is 0xFF000000, opaque black.
        ViewUtils.setStatusBarColor(-16777216, N0(), false, 4);
        Activity parentActivity = y();
        Window parentActivityWindow = parentActivity == null ? null : parentActivity.getWindow();
        View decorView = parentActivityWindow == null ? null : parentActivityWindow.getDecorView();
        if (decorView != null) {
            // Zero clears any system UI visibility flags set by a previous screen.
            decorView.setSystemUiVisibility(0);
        }
        outputDirectory = getOutputDirectory();
        // A single thread, so tasks submitted to cameraExecutor run one at a time.
        ExecutorService factory = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(factory, "newSingleThreadExecutor()");
        cameraExecutor = factory;
        gestureDetector = new GestureDetector(P0(), new PreviewGestureListener(this));
        getPreviewView().setOnTouchListener(this);
    }

    /**
     * The icon follows flashEnabled immediately, even when no camera is bound yet; then there is
     * no CameraControl and torchFuture becomes null.
     */
    public void toggleFlash() {
        boolean enable = !flashEnabled;
        flashEnabled = enable;
        View view = T;
        if (flashEnabled) {
            ((AlphaImageView) (view == null ? null : view.findViewById(me.evtelor.app.R.id.cameraFlash)))
                    .setImageResource(me.evtelor.app.R.drawable.ic_camera_flash);
        } else {
            ((AlphaImageView) (view == null ? null : view.findViewById(me.evtelor.app.R.id.cameraFlash)))
                    .setImageResource(me.evtelor.app.R.drawable.ic_camera_flash_off);
        }
        d2 cameraObj = this.camera;
        CameraControl cameraControl = null;
        if (cameraObj != null) {
            cameraControl = cameraObj.b();
        }
        // Keeps the returned future so isFlashReady can tell when this request has completed.
        this.torchFuture = (cameraControl == null ? null : cameraControl.j(flashEnabled));
    }

    /**
     * Does nothing until imageCapture has been set. The saved file is reported through
     * PhotoSaveCallback on the main executor.
     */
    public void takePhoto() {

        ImageCapture imageCapture = this.imageCapture;
        if (imageCapture == null)
            return;

        File photoFile = new File(
                outputDirectory,
                new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                        .format(System.currentTimeMillis()) + ".jpg");

        ImageCapture.j_2 metadata = new ImageCapture.j_2();
        // True only for lens 0, the front lens.
        metadata.a = lensFacing == 0;
        ImageCapture.m_2 outPutOptions = new ImageCapture.m_2(photoFile, null, null, null, null, metadata);

        imageCapture.D(outPutOptions, j.j.c.a.c(P0()), new PhotoSaveCallback(photoFile, this));
    }

    @Override
    public View o0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Timber.d(" isFlashEnabled ************* " + flashEnabled);
        return super.o0(inflater, container, savedInstanceState);
    }

    /**
     * Uses the first external media dir plus a folder named after app_name. It falls back to the
     * internal files dir when there is no media dir or the folder could not be created.
     */
    public final File getOutputDirectory() {
        File[] mediaDirs = P0().getExternalMediaDirs();
        File nullableMediaDir = mediaDirs.length == 0 ? null : mediaDirs[0];
        File mediaDir = (nullableMediaDir != null) ?
                new File(nullableMediaDir, EvtelorApplication.Companion.getAppContext()
                        .getResources().getString(me.evtelor.app.R.string.app_name)) : null;


        if (mediaDir != null) mediaDir.mkdirs();

        return (mediaDir != null && mediaDir.exists())
                ? mediaDir
                : EvtelorApplication.Companion.getAppContext().getFilesDir();
    }

    // Looks up the camera provider, initialising CameraX on first use, and binds the use cases once it is ready.
    @SuppressLint("RestrictedApi")
    public final void startCamera() {
        Context context = P0();
        j.d.c.c providerInstance = j.d.c.c.a_4;
        Object cameraXLock = k2.a_4;
        j.j.b.e.g(context, "Context must not be null.");
        k.h.b.a.a.a cameraXFuture;
        // Everything under k2.a_4 runs under one lock, so concurrent callers cannot configure
        // twice.
        synchronized (k2.a_4) {
            boolean configured = k2.c_3 != null;
            cameraXFuture = k2.c();
            if (cameraXFuture.isDone()) {
                try {
                    cameraXFuture.get();
                } catch (InterruptedException e) {
                    throw new RuntimeException("Unexpected thread interrupt. Should not be possible since future is already complete.",
                            e);
                } catch (ExecutionException e) {
                    // A future that already failed is dropped after k2.f(), so the block below
                    // initialises again.
                    k2.f();
                    cameraXFuture = null;
                }
            }
            if (cameraXFuture == null) {
                // The config provider is only looked up when k2.c_3 was unset on entry; otherwise
                // the existing one is reused.
                if (!configured) {
                    l2.b configProvider = k2.b(context);
                    if (configProvider == null) {
                        throw new IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.");
                    }
                    j.j.b.e.i(k2.c_3 == null,
                            "CameraX has already been configured. To use a different configuration, shutdown() must be called.");
                    k2.c_3 = configProvider;
                    Integer configValue = configProvider.getCameraXConfig().g(l2.x, null);
                    if (configValue != null) {
                        f3.a = configValue;
                    }
                }
                k2.d(context);
                cameraXFuture = k2.c();
            }
        }
        j.d.c.a transform = j.d.c.a.a;
        Executor callbackExecutor = j.b.a.g();
        j.d.b.u3.k1.k.f transformFunction = new j.d.b.u3.k1.k.f(transform);
        j.d.b.u3.k1.k.c cameraProviderFuture = new j.d.b.u3.k1.k.c<>(transformFunction, cameraXFuture);
        cameraXFuture.f(cameraProviderFuture, callbackExecutor);
        CameraBindTask bindTask = new CameraBindTask(cameraProviderFuture, this);
        // Binding waits for the provider future and runs on the main executor.
        cameraProviderFuture.m.f(bindTask, j.j.c.a.c(P0()));
    }

    // 0 is PackageManager.PERMISSION_GRANTED
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (j.j.c.a.a(P0(), permission) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Consumes every touch, so the preview view itself never handles them.
        return true;
    }

    public boolean isFlashReady() {
        if (torchFuture == null) {
            return false;
        }
        Boolean done = torchFuture.isDone();
        Intrinsics.checkNotNull(done);
        // True only once the future is done, the lens is 0 and flashEnabled is set.
        return done && lensFacing == 0 && flashEnabled;
    }

    public final void showPermissionDeniedDialog() {
        Context context = P0();
        String screenTitle = V().getString(me.evtelor.app.R.string.app_permission_title);
        String screenMessage = V().getString(me.evtelor.app.R.string.app_camera_permission_message);
        // Cancel runs GoBackDialogListener and OK runs ExitDialogListener.
        GoBackDialogListener noListener = new GoBackDialogListener(this);
        ExitDialogListener yesListener = new ExitDialogListener(this);

        TwoButtonDialog dialog = new TwoButtonDialog(context, screenTitle, screenMessage, false, null, false);
        dialog.negativeListener = noListener;
        dialog.dialog.dismiss();
        dialog.hasNegativeButton = true;
        dialog.negativeButton.setText("Cancel");
        dialog.positiveListener = yesListener;
        dialog.dialog.dismiss();
        dialog.positiveButton.setText("OK");
        dialog.show();
    }

    public void switchCamera() {
        lensFacing = lensFacing == 0 ? 1 : 0;
        startCamera();
    }

    /**
     * Feeds each listener the mean unsigned value of the first image plane. Every image is closed,
     * including when there are no listeners.
     */
    public static final class BrightnessAnalyzer implements r2.a {
        public final ArrayDeque<Long> frameTimestamps = new ArrayDeque(5);
        public final ArrayList<p.k.a.l_2<Double, p.e>> listeners;

        public BrightnessAnalyzer(p.k.a.l_2<? super Double, p.e> listener) {
            ArrayList list = new ArrayList();
            if (listener != null) list.add(listener);
            listeners = list;
        }

        @Override
        public void a(b3 image) {
            Intrinsics.checkNotNullParameter(image, "image");
            if (listeners.isEmpty()) {
                image.close();
                return;
            }
            long currentTime = System.currentTimeMillis();
            frameTimestamps.push(currentTime);
            // push adds at the front and removeLast drops the oldest, so at most 7 timestamps
            // remain: the 8th push makes 8, then one is removed. The 5 is only an initial
            // capacity.
            while (frameTimestamps.size() >= 8) {
                frameTimestamps.removeLast();
            }

            Intrinsics.checkNotNullExpressionValue(frameTimestamps.getFirst(), "frameTimestamps.first");

            double luminance = getImageLuminance(image);

            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ((p.k.a.l_2) element).j(luminance);
            }
            image.close();
        }

        // Average of the first plane's bytes, read as unsigned values.
        private double getImageLuminance(b3 image) {
            b3.a[] imageData = image.n();
            b3.a yData = imageData[0];
            ByteBuffer yBuffer = yData.a();
            Intrinsics.checkNotNullExpressionValue(yBuffer, "image.planes[0].buffer");
            // Rewinds so the whole buffer is read from position 0, whatever was read before.
            yBuffer.rewind();
            byte[] yArray = new byte[yBuffer.remaining()];
            yBuffer.get(yArray);
            ArrayList pixels = new ArrayList(yArray.length);
            for (int index = 0; index < yArray.length; ++index) {
                byte element = yArray[index];
                // Masking makes bytes unsigned, e.g. -1 becomes 255, so values range 0..255.
                pixels.add(element & 255);
            }
            ArrayList iterable = pixels;
            Iterator iterator = iterable.iterator();
            double average = 0.0;
            int counter = 0;
            while (iterator.hasNext()) {
                Object element = iterator.next();
                int element2 = (int) element;
                average += element2;
                // The counter going negative means int overflow; that aborts instead of dividing
                // by a wrong count.
                if (++counter < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            double result;
            if (counter != 0) {
                result = average / counter;
            } else {
                // An empty plane yields NaN, not 0.
                result = Double.NaN;
            }
            return result;
        }
    }

}
