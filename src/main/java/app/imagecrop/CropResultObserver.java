/*
 * Handles the face-detection result for one bitmap on the crop screen. The observed Integer is a
 * face-count code, and only an accepted code goes on. A bitmap under 360 in both width and height
 * is then rejected with a dialog. Otherwise the bitmap is saved as a full-quality JPEG in the
 * app's external files directory, and its size decides the next step. The activity either resizes
 * it through resizeAndReturn or, for a square between 360 and 720, receives an unchanged copy
 * named resized.jpg through returnResult.
 */
package app.imagecrop;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.ui.crop.KropView;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;

import me.evtelor.app.R;
import me.evtelor.app.views.imagecrop.ImageCropActivity;

import app.ui.dialog.TwoButtonDialog;
import timber.log.Timber;

/**
 * Holds the activity and the bitmap that the observed detection result refers to; both are read
 * again on each emission.
 */
public final class CropResultObserver implements Observer {
    public final ImageCropActivity activity;
    public final Bitmap bitmap;

    public CropResultObserver(ImageCropActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onChanged(Object o) {
        try {
            ImageCropActivity activity = this.activity;
            Bitmap bitmap = this.bitmap;
            Integer num = (Integer) o;
            ImageCropActivity.ImageCropLauncher imageCropLauncher = ImageCropActivity.ImageCropLauncher;
            // A null emission does nothing at all, not even closing the progress dialog.
            if (num != null) {
                int intValue = num.intValue();
                // The progress dialog is closed before any outcome, whether an error dialog or a
                // saved file follows.
                activity.dismissDialog();
                // 0: no face, above 1: several faces, -1: face too far away
                boolean faceAccepted;
                if (intValue == 0) {
                    // The message depends on whether the photo came from the camera or the
                    // gallery, while the title names the failure; the same pattern repeats for
                    // each rejected case.
                    if (activity.isFromCamera()) {
                        String cameraMessage = activity.getString(R.string.face_detection_error_camera);
                        activity.showErrorDialog(cameraMessage, activity.getString(R.string.face_detection_error_title));
                    } else {
                        String galleryMessage = activity.getString(R.string.face_detection_error_gallery);
                        activity.showErrorDialog(galleryMessage, activity.getString(R.string.face_detection_error_title));
                    }
                    faceAccepted = false;
                } else if (intValue > 1) {
                    if (activity.isFromCamera()) {
                        String cameraMessage = activity.getString(R.string.face_detection_error_camera);
                        activity.showErrorDialog(cameraMessage, activity.getString(R.string.multi_face_detected_title));
                    } else {
                        String galleryMessage = activity.getString(R.string.face_detection_error_gallery);
                        activity.showErrorDialog(galleryMessage, activity.getString(R.string.multi_face_detected_title));
                    }
                    faceAccepted = false;
                } else if (intValue != -1) {
                    faceAccepted = true;
                } else {
                    if (activity.isFromCamera()) {
                        String cameraMessage = activity.getString(R.string.face_detection_error_camera);
                        activity.showErrorDialog(cameraMessage, activity.getString(R.string.face_detection_far_away_title));
                    } else {
                        String galleryMessage = activity.getString(R.string.face_detection_error_gallery);
                        activity.showErrorDialog(galleryMessage, activity.getString(R.string.face_detection_far_away_title));
                    }
                    faceAccepted = false;
                }
                if (faceAccepted) {
                    // Both sides must be under 360 for a rejection: 300x300 is rejected, while
                    // 300x400 goes on to be saved.
                    if (bitmap.getWidth() < 360 && bitmap.getHeight() < 360) {
                        StringBuilder sizeLog = new StringBuilder("width ===> ");
                        sizeLog.append(bitmap.getWidth());
                        sizeLog.append(" height ====> ");
                        sizeLog.append(bitmap.getHeight());
                        Timber.d(sizeLog.toString());
                        String title = activity.getResources().getString(R.string.invalid_photo_length_crop_title);
                        String message = activity.getResources().getString(R.string.invalid_video_length_crop_message);
                        CropDismissListener cropDismissListener = CropDismissListener.INSTANCE;
                        // The OK button runs CropDismissListener, which only closes the dialog; no
                        // file is written on this path.
                        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(activity, title, message, true, null, false);
                        twoButtonDialog.positiveListener = cropDismissListener;
                        twoButtonDialog.dialog.dismiss();
                        twoButtonDialog.okButton.setText("Ok");
                        twoButtonDialog.show();
                    } else {
                        // Only the media directory is created here; the cropped file itself is
                        // written to getExternalFilesDir(null) under getCroppedFileName().
                        String str = activity.mediaDirectory;
                        File file = new File(str);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File croppedFile = new File(activity.getExternalFilesDir(null), activity.getCroppedFileName());
                        if (croppedFile.exists()) {
                            croppedFile.delete();
                        }
                        Timber.d("Path ===> " + croppedFile.getAbsolutePath());
                        try {
                            // Quality 100 keeps the JPEG at full quality, and try-with-resources
                            // closes the stream even if compress throws.
                            try (FileOutputStream fileOutputStream = new FileOutputStream(croppedFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            }
                        } catch (Exception e) {
                            // A write failure is only logged; the size routing below still runs
                            // with the same path.
                            e.printStackTrace();
                            Timber.d("error: " + e.getMessage());
                        }
                        // Size routing: 1000x600 (a side over 720) and 500x400 (in range but not
                        // square) go to resizeAndReturn, while 500x500 is copied unchanged to
                        // resized.jpg.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        if (width <= 720 && height <= 720) {
                            boolean widthInRange = 360 <= width && width <= 720;
                            if (widthInRange) {
                                // Non-square bitmaps in range are handed to the activity to
                                // resize, and the log line after the call records their sizes.
                                if (width != height) {
                                    String croppedPath = croppedFile.toString();
                                    activity.resizeAndReturn(croppedPath);
                                    Timber.d("Invalid dimension width " + width + " height " + height);
                                } else {
                                    String croppedPath = croppedFile.toString();
                                    File externalFilesDir = activity.getExternalFilesDir(null);
                                    // resized.jpg in the external files directory is the fixed
                                    // target for square images, and any copy left from an earlier
                                    // run is deleted first.
                                    File resizedFile = new File(externalFilesDir, "resized.jpg");
                                    if (resizedFile.exists()) {
                                        resizedFile.delete();
                                    }
                                    File sourceFile = new File(croppedPath);
                                    // The checks below copy with overwrite. A missing source
                                    // throws NoSuchFileException, and a target that cannot be
                                    // deleted throws FileAlreadyExistsException. A directory
                                    // source only creates the target directory.
                                    if (!sourceFile.exists()) {
                                        throw new NoSuchFileException(sourceFile, null, "The source file doesn't exist.");
                                    } else if (!resizedFile.exists() || resizedFile.delete()) {
                                        if (sourceFile.isDirectory()) {
                                            if (!resizedFile.mkdirs()) {
                                                throw new FileSystemException(sourceFile, resizedFile, "Failed to create target directory.");
                                            }
                                        } else {
                                            File parentFile = resizedFile.getParentFile();
                                            if (parentFile != null) {
                                                parentFile.mkdirs();
                                            }
                                            FileInputStream input = new FileInputStream(sourceFile);
                                            Throwable failure = null;
                                            try {
                                                FileOutputStream output = new FileOutputStream(resizedFile);
                                                try {
                                                    // Copies in 8192-byte chunks until read reports end
                                                    // of stream with a negative count.
                                                    byte[] buffer = new byte[8192];
                                                    for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                                                        output.write(buffer, 0, read);
                                                    }
                                                } catch (Throwable copyError) {
                                                    // The output is closed with the copy error passed
                                                    // in, so that error stays the one rethrown.
                                                    CloseableKt.closeFinally(output, copyError);
                                                    throw copyError;
                                                }
                                                CloseableKt.closeFinally(output, null);
                                            } catch (Throwable error) {
                                                // The failure is remembered so that closing the
                                                // input in finally keeps it as the primary error.
                                                failure = error;
                                                throw error;
                                            } finally {
                                                CloseableKt.closeFinally(input, failure);
                                            }
                                        }
                                        // For square images the activity receives the copy's path,
                                        // not the cropped file's path.
                                        String path = resizedFile.getPath();
                                        activity.returnResult(path);
                                    } else {
                                        throw new FileAlreadyExistsException(sourceFile, resizedFile, "Tried to overwrite the destination, but failed to delete it.");
                                    }
                                }
                            }
                        } else {
                            // A side above 720 sends the file to resizeAndReturn regardless of its
                            // shape.
                            String croppedPath = croppedFile.toString();
                            activity.resizeAndReturn(croppedPath);
                        }
                    }
                    ((KropView) activity.findViewById(R.id.imageCropView)).setBitmap(bitmap);
                    ((KropView) activity.findViewById(R.id.imageCropView)).setZoom(1.0f);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions from the file copy without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no cast check happens and the original Throwable
        // is thrown as is. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
