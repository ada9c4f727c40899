/*
 * Shows a photo whose path comes in the "imagePath" extra, re-encodes it as a JPEG into the app's
 * external files directory, and returns that copy to the caller. start() launches the activity
 * with the path and a mode; onCreate rejects a missing mode, and mode 1 adds a "Review Photo"
 * title and a DONE option. If loading or saving throws, finalImagePath is cleared, the option menu
 * is hidden and an error dialog is shown. onOptionMenuClick sends the saved path back as a
 * MediaDetails result, and onDestroy deletes the file the activity was given.
 */
package me.evtelor.app.views.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.ui.LoadingDialogActivity;
import app.ble.scan.ViewUtils;
import app.imagepreview.ImagePreviewDismissListener;
import app.imagepreview.ImagePreviewTransformListener;
import app.ui.dialog.TwoButtonDialog;

import java.io.File;
import kotlin.io.CloseableKt;
import java.io.FileOutputStream;
import java.io.IOException;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.data.local.MediaDetails;
import me.evtelor.app.utils.imageview.TransformationImageView;
import me.evtelor.app.views.camera.CameraActivity;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;


public final class ImagePreviewActivity extends LoadingDialogActivity {
    public static final int DEFAULT = 0;
    /**
     * The input file path; onDestroy deletes this file, not the saved copy.
     */
    public String imagePath;
    public int mode;
    public String finalImagePath;

    public ImagePreviewActivity() {
        // -1 marks "no mode given", which onCreate rejects.
        this.mode = -1;
    }

    /**
     * The mode must not be -1, or onCreate throws.
     */
    public static final void start(Activity activity, String filePath, int mode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.addFlags(33554432);
        intent.putExtra("imagePath", filePath);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }

    /**
     * JPEG quality 75. A false result from compress becomes an IOException, and every IOException,
     * including failure to open the file, is rethrown as IllegalStateException so that onCreate's
     * catch handles it.
     */
    public final void saveBitmap(String filename, Bitmap bitmap) {
        try {
            FileOutputStream fos = new FileOutputStream(filename);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)) {
                    throw new IOException("JPEG not written");
                }
            } catch (Throwable cause) {
                // Closes the stream, keeping the original failure as the primary one.
                CloseableKt.closeFinally(fos, cause);
                // The stream is closed before the rethrow, so a failed write does not leave the
                // file handle open.
                throw cause;
            }
            CloseableKt.closeFinally(fos, null);

        } catch (IOException e) {
            e.printStackTrace();
            Timber.d(Intrinsics.stringPlus("ERROR : ", e.getMessage()));
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onHomeClick() {
        super.onHomeClick();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View decorView;
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_image_preview);
        ViewUtils.setStatusBarColor(-16777216, this, false, 4);
        Window window = getWindow();
        if (window == null) {
            decorView = null;
        } else {
            decorView = window.getDecorView();
        }
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.VISIBLE);
        }

        ((TransformationImageView) findViewById(R.id.capturedImagePreview)).setListener(new ImagePreviewTransformListener(this));


        this.imagePath = getIntent().getStringExtra("imagePath");
        // getIntExtra falls back to -1, the same sentinel the constructor sets, so a missing extra
        // reaches the check below.
        this.mode = getIntent().getIntExtra("mode", -1);
        ((EvtelorAppBar) findViewById(R.id.appBar)).setupAppBarListener(this);
        if (this.mode == -1) {
            throw new IllegalStateException("Activity Mode need to initialize when calling ImagePreviewActivity");
        }
        if (this.mode == 1) {
            ((EvtelorAppBar) findViewById(R.id.appBar)).setTitle("Review Photo");
            ((EvtelorAppBar) findViewById(R.id.appBar)).setOptionMenu("DONE");
        }
        Timber.Tree logger = Timber.asTree();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("imagePathParam == ");
        stringBuilder.append(this.imagePath);
        logger.d(stringBuilder.toString());
        logger.d(" option 1");

        try {
            if (this.imagePath != null) {
                String str1 = this.imagePath;
                if (str1 != null) {
                    // The bitmap is loaded and shown first; only then is the copy written, so a
                    // save failure still leaves the image on screen.
                    Bitmap bitmap = ViewUtils.loadBitmap(str1);
                    ((TransformationImageView) findViewById(R.id.capturedImagePreview)).setImageBitmap(bitmap);
                    // The name has the form captured_tile_<millis>.jpg, so each run writes a new
                    // file.
                    String fileName = "captured_tile_" + System.currentTimeMillis() + ".jpg";
                    File file = new File(getExternalFilesDir(null), fileName);
                    String path = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "file.path");
                    this.finalImagePath = path;
                    // Any file with the same name is removed before writing.
                    if (file.exists()) {
                        file.delete();
                    }
                    path = this.finalImagePath;
                    if (path != null) {
                        saveBitmap(path, bitmap);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("finalImagePath");
                        throw null;
                    }
                }
            }
        } catch (Exception e) {
            // Clearing the path and hiding the option menu keeps onOptionMenuClick, which throws
            // on a null finalImagePath, out of reach from the menu.
            this.finalImagePath = null;
            ((EvtelorAppBar) findViewById(R.id.appBar)).hideOptionMenu();
            String message = getString(R.string.image_size_big_message);
            TwoButtonDialog dialog = new TwoButtonDialog(this, "Error", message, true, null, false);
            dialog.positiveListener = ImagePreviewDismissListener.INSTANCE;
            dialog.dialog.dismiss();
            dialog.okButton.setText("OK");
            dialog.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the original input file when the activity is destroyed, whether or not the copy
        // was saved.
        File file = new File(this.imagePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onOptionMenuClick() {
        // The static counter is incremented before finalImagePath is checked, so it increases even
        // when the method then throws.
        CameraActivity.selectionLimit++;
        String str = this.finalImagePath;
        if (str != null) {
            // The saved copy's path is wrapped with the label "taken"; the remaining arguments are
            // passed as they stand.
            MediaDetails details = new MediaDetails(str, false, null, 0, 0, 0, 0, null, false, "taken", null, null, null,7678);

            Intent intent = new Intent();
            intent.putExtra("Sent", details);
            // The details go back under the "Sent" key with result code -1, and then the activity
            // finishes.
            setResult(-1, intent);
            finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("finalImagePath");
        throw null;
    }
}
