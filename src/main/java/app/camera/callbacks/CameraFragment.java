/*
 * Base class for camera screens, built on CameraX. onViewCreated sets up the output folder, a
 * single-thread executor and tap gestures. onStart checks the camera and storage permissions, then
 * either posts a CameraRestartRunnable to the preview view or shows a denial dialog. startCamera
 * hands the ProcessCameraProvider future to CameraBindTask. Flash, photo capture and tap-to-focus
 * all read the shared camera and imageCapture fields and do nothing when those are null.
 * Subclasses supply the preview view and receive saved photos and videos through PhotoSaveCallback
 * and VideoSaveCallback; BrightnessAnalyzer reports the average frame luminance to its listeners.
 */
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

import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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

import me.evtelor.app.utils.imageview.AlphaImageView;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public abstract class CameraFragment extends LoadingDialogFragment implements View.OnTouchListener {

    /**
     * Result of the latest enableTorch request; it stays null until toggleFlash runs with a bound
     * camera, and isFlashReady reads it.
     */
    public ListenableFuture<Void> torchFuture;
    /**
     * Flag behind the flash icon and the torch request; onStart resets it to false each time the
     * screen starts.
     */
    public boolean flashEnabled;
    /**
     * Created in onViewCreated and shut down in onDestroyView, so each view gets a fresh executor.
     */
    public ExecutorService cameraExecutor;
    public ImageCapture imageCapture;
    public VideoCapture videoCapture;
    public Camera camera;
    public Preview preview;

    public GestureDetector gestureDetector;

    /**
     * Set once per view from getOutputDirectory; takePhoto writes its JPEG files here.
     */
    public File outputDirectory;
    // 0 = front lens, 1 = back lens
    public int lensFacing = 1;

    /**
     * allPermissionsGranted needs every entry granted; one missing entry sends onStart to the
     * denial dialog.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Registered in a field initializer so it exists before the fragment starts, which the
     * activity result API requires; CameraPermissionResultHandler receives the results.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new CameraPermissionResultHandler(this));

    /**
     * Called by PhotoSaveCallback with a file Uri for the JPEG that takePhoto chose.
     */
    public abstract void onImageSaved(Uri savedUri);

    /**
     * Called by VideoSaveCallback with a File built from the saved video's Uri path.
     */
    public abstract void onVideoSaved(File videoFile);

    /**
     * Subclasses return the preview used for touch input, for posting the restart, and for the
     * size that tap-to-focus divides by.
     */
    public abstract PreviewView getPreviewView();

    @Override
    public void onStart() {
        super.onStart();
        // Resets the flag and the icon together so they agree; the torch itself is not switched
        // off here.
        flashEnabled = false;
        View view = getView();
        ((AlphaImageView) (view == null ? null : view.findViewById(me.evtelor.app.R.id.cameraFlash)))
                .setImageResource(me.evtelor.app.R.drawable.ic_camera_flash_off);
        if (allPermissionsGranted()) {
            Timber.d(" Permission granted");
            // post queues the restart on the UI thread, so it runs after this lifecycle callback
            // returns.
            getPreviewView().post(new CameraRestartRunnable(this));
        } else {
            Timber.d(" Permission not granted");
            // Without every permission the camera is never started from here.
            showPermissionDeniedDialog();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewUtils.setStatusBarColor(-16777216, requireActivity(), false, 4);
        Activity parentActivity = getActivity();
        Window parentActivityWindow = parentActivity == null ? null : parentActivity.getWindow();
        View decorView = parentActivityWindow == null ? null : parentActivityWindow.getDecorView();
        if (decorView != null) {
            // Passing 0 clears every system UI visibility flag on the activity window.
            decorView.setSystemUiVisibility(0);
        }
        outputDirectory = getOutputDirectory();
        ExecutorService factory = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(factory, "newSingleThreadExecutor()");
        cameraExecutor = factory;
        // The detector must exist before the touch listener below is attached, because onTouch
        // calls it without a null check.
        gestureDetector = new GestureDetector(requireContext(), new PreviewGestureListener(this));
        getPreviewView().setOnTouchListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against destroying a view before onViewCreated assigned the executor.
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
    }

    /**
     * Flips the flag, swaps the icon, and asks the camera to turn the torch on or off. With no
     * bound camera, torchFuture becomes null, so isFlashReady then returns false.
     */
    public void toggleFlash() {
        boolean enable = !flashEnabled;
        flashEnabled = enable;
        View view = getView();
        if (flashEnabled) {
            ((AlphaImageView) (view == null ? null : view.findViewById(me.evtelor.app.R.id.cameraFlash)))
                    .setImageResource(me.evtelor.app.R.drawable.ic_camera_flash);
        } else {
            ((AlphaImageView) (view == null ? null : view.findViewById(me.evtelor.app.R.id.cameraFlash)))
                    .setImageResource(me.evtelor.app.R.drawable.ic_camera_flash_off);
        }
        Camera cameraObj = this.camera;
        CameraControl cameraControl = null;
        if (cameraObj != null) {
            cameraControl = cameraObj.getCameraControl();
        }
        this.torchFuture = (cameraControl == null ? null : cameraControl.enableTorch(flashEnabled));
    }

    public void takePhoto() {

        ImageCapture imageCapture = this.imageCapture;
        if (imageCapture == null)
            return;

        // Names the file with a millisecond timestamp, so two shots taken within the same second
        // still get different names.
        File photoFile = new File(
                outputDirectory,
                new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                        .format(System.currentTimeMillis()) + ".jpg");

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Lens value 0 marks the saved image as horizontally reversed in its metadata.
        metadata.setReversedHorizontal(lensFacing == 0);
        ImageCapture.OutputFileOptions outPutOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(metadata).build();

        // The main executor makes PhotoSaveCallback, and therefore onImageSaved, run on the UI
        // thread.
        imageCapture.takePicture(outPutOptions, androidx.core.content.ContextCompat.getMainExecutor(requireContext()), new PhotoSaveCallback(photoFile, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Only logs the flag and then uses the parent's view creation.
        Timber.d(" isFlashEnabled ************* " + flashEnabled);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Uses an app-name folder inside the first external media directory. It falls back to the
     * internal files directory when there is no media directory or the folder cannot be made; for
     * example, an empty mediaDirs array gives getFilesDir().
     */
    public final File getOutputDirectory() {
        File[] mediaDirs = requireContext().getExternalMediaDirs();
        File nullableMediaDir = mediaDirs.length == 0 ? null : mediaDirs[0];
        File mediaDir = (nullableMediaDir != null) ?
                new File(nullableMediaDir, requireContext()
                        .getResources().getString(me.evtelor.app.R.string.app_name)) : null;


        // The mkdirs result is ignored and exists() is checked below instead, so a folder that
        // already exists is accepted.
        if (mediaDir != null) mediaDir.mkdirs();

        return (mediaDir != null && mediaDir.exists())
                ? mediaDir
                : requireContext().getFilesDir();
    }

    // Looks up the camera provider, initialising CameraX on first use, and binds the use cases once it is ready.
    @SuppressLint("RestrictedApi")
    public final void startCamera() {
        Context context = requireContext();
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        CameraBindTask bindTask = new CameraBindTask(cameraProviderFuture, this);
        // The bind task runs on the main thread once the provider future completes.
        cameraProviderFuture.addListener(bindTask, androidx.core.content.ContextCompat.getMainExecutor(requireContext()));
    }

    // 0 is PackageManager.PERMISSION_GRANTED
    private boolean allPermissionsGranted() {
        // Stops at the first permission that is not granted.
        for (String permission : REQUIRED_PERMISSIONS) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), permission) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true consumes every event, including ACTION_DOWN, so the detector keeps
        // receiving the rest of the gesture it needs to recognise taps.
        return true;
    }

    /**
     * True only when the torch request has finished, the lens value is 0 and the flash is on. With
     * lensFacing 1 it is always false. isDone is also true when the request failed.
     */
    public boolean isFlashReady() {
        if (torchFuture == null) {
            return false;
        }
        Boolean done = torchFuture.isDone();
        Intrinsics.checkNotNull(done);
        return done && lensFacing == 0 && flashEnabled;
    }

    /**
     * Cancel goes to GoBackDialogListener and OK to ExitDialogListener; both listeners and labels
     * are set on the dialog's fields before show().
     */
    public final void showPermissionDeniedDialog() {
        Context context = requireContext();
        String screenTitle = getResources().getString(me.evtelor.app.R.string.app_permission_title);
        String screenMessage = getResources().getString(me.evtelor.app.R.string.app_camera_permission_message);
        GoBackDialogListener noListener = new GoBackDialogListener(this);
        ExitDialogListener yesListener = new ExitDialogListener(this);

        TwoButtonDialog dialog = new TwoButtonDialog(context, screenTitle, screenMessage, false, null, false);
        dialog.negativeListener = noListener;
        dialog.dialog.dismiss();
        dialog.buttonsHidden = true;
        dialog.noButton.setText("Cancel");
        dialog.positiveListener = yesListener;
        dialog.dialog.dismiss();
        dialog.okButton.setText("OK");
        dialog.show();
    }

    public final void showPermissionRationale() {
        // The rationale reuses the same denial dialog.
        showPermissionDeniedDialog();
    }

    public final void goBack() {
        // Defers to the activity's back handling to leave the camera screen.
        requireActivity().onBackPressed();
    }

    public final void updateFlashState(boolean enabled) {
        // Toggles only on a mismatch, so repeated calls with the same value do nothing.
        if (flashEnabled != enabled) toggleFlash();
    }

    /** Unbinds every use case, so the camera stops before another screen opens. */
    public final void closeCamera() {
        try {
            // get() blocks until the provider is available; failures are only logged and the
            // camera stays bound.
            ProcessCameraProvider.getInstance(requireContext()).get().unbindAll();
        } catch (ExecutionException | InterruptedException e) {
            Timber.d(e);
        }
    }

    public void switchCamera() {
        // Flips 0 and 1, then startCamera binds again using the new lens value.
        lensFacing = lensFacing == 0 ? 1 : 0;
        startCamera();
    }

    /**
     * Per-frame analyzer that computes the mean luminance of each frame and passes it to every
     * listener.
     */
    public static final class BrightnessAnalyzer implements ImageAnalysis.Analyzer {
        /**
         * Newest timestamp first; the trimming in analyze keeps at most seven. The 5 is only the
         * initial capacity.
         */
        public final ArrayDeque<Long> frameTimestamps = new ArrayDeque(5);
        public final ArrayList<Function1<Double, Unit>> listeners;

        public BrightnessAnalyzer(Function1<? super Double, Unit> listener) {
            ArrayList list = new ArrayList();
            // A null listener is not stored, so such an analyzer closes every frame without
            // measuring it.
            if (listener != null) list.add(listener);
            listeners = list;
        }

        @Override
        public void analyze(ImageProxy image) {
            Intrinsics.checkNotNullParameter(image, "image");
            if (listeners.isEmpty()) {
                // Frames must be closed, or CameraX stops delivering new ones.
                image.close();
                return;
            }
            long currentTime = System.currentTimeMillis();
            frameTimestamps.push(currentTime);
            // After each push, removes the oldest entries until fewer than eight remain.
            while (frameTimestamps.size() >= 8) {
                frameTimestamps.removeLast();
            }

            Intrinsics.checkNotNullExpressionValue(frameTimestamps.getFirst(), "frameTimestamps.first");

            double luminance = getImageLuminance(image);

            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ((Function1) element).invoke(luminance);
            }
            // Closed only after every listener has run, because the luminance was read from this
            // frame's buffer.
            image.close();
        }

        // Average of the first plane's bytes, read as unsigned values.
        private double getImageLuminance(ImageProxy image) {
            ImageProxy.PlaneProxy[] imageData = image.getPlanes();
            ImageProxy.PlaneProxy yData = imageData[0];
            ByteBuffer yBuffer = yData.getBuffer();
            Intrinsics.checkNotNullExpressionValue(yBuffer, "image.planes[0].buffer");
            // Rewinding makes the read start at position 0, even if the buffer was read before.
            yBuffer.rewind();
            byte[] yArray = new byte[yBuffer.remaining()];
            yBuffer.get(yArray);
            ArrayList pixels = new ArrayList(yArray.length);
            for (int index = 0; index < yArray.length; ++index) {
                byte element = yArray[index];
                // Masking turns signed bytes into 0 to 255; byte -1 becomes 255.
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
                // Throws once the count wraps past Integer.MAX_VALUE.
                if (++counter < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            double result;
            // An empty buffer gives NaN. Bytes {0, -1} give (0 + 255) / 2 = 127.5.
            if (counter != 0) {
                result = average / counter;
            } else {
                result = Double.NaN;
            }
            return result;
        }
    }

}
