/*
 * Shrinks an image file, hands it with its EXIF orientation to ViewUtils.rotateBitmap, and writes
 * the result as a JPEG at quality 75. The file is decoded twice: first for its size only, then
 * with a power-of-two sample size taken from that size. Checked exceptions are rethrown without
 * being declared, so failures reach the caller as throws, not as a false result.
 */
package app.util.image;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import app.ble.scan.ViewUtils;
import kotlin.Pair;

public final class ImageCompressor {

    public final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * Returns the result of Bitmap.compress. If the full decode returns null, the not-null check
     * throws before anything is written.
     */
    public final boolean compressImage(String str, String str2) {
        try {
            Intrinsics.checkNotNullParameter(str, "uri");
            Intrinsics.checkNotNullParameter(str2, "outputPath");
            File outputFile = new File(str2);
            File inputFile = new File(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // first pass only reads the image size
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(inputFile.getAbsolutePath(), options);
            Integer outHeight = options.outHeight;
            Integer outWidth = options.outWidth;
            Pair<Integer, Integer> pair = new Pair<>(outHeight, outWidth);
            int height = pair.getFirst().intValue();
            int width = pair.getSecond().intValue();
            int sampleSize;
            // An image of at most 720 on both sides is decoded at full size.
            if (height <= 720 && width <= 720) {
                sampleSize = 1;
            } else {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // The loop doubles sampleSize while half the longer side, divided by sampleSize,
                // is still at least 720. For example, height 4000 and width 3000 give halfHeight
                // 2000. The value 2000 stays at least 720 when divided by 1 and by 2 but falls to
                // 500 when divided by 4, so sampleSize is 4 and the bitmap comes out about 1000 by
                // 750. For a height of 1000, the half is 500, so sampleSize stays 1.
                if (height > width) {
                    for (sampleSize = 1; halfHeight / sampleSize >= 720; sampleSize *= 2) {}
                } else {
                    for (sampleSize = 1; halfWidth / sampleSize >= 720; sampleSize *= 2) {}
                }
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(inputFile.getAbsolutePath(), options);
            Intrinsics.checkNotNullExpressionValue(bitmapDecodeFile, "Options().run {\n        …utePath, this)\n\n        }");
            // The EXIF tag is read from the input path and falls back to 1 when it is missing.
            int orientation = new androidx.exifinterface.media.ExifInterface(str).getAttributeInt("Orientation", 1);
            Bitmap bitmapRotateBitmap = ViewUtils.rotateBitmap(orientation, bitmapDecodeFile);
            // try-with-resources closes the stream even when compress throws. Opening the stream
            // creates the output file or truncates it.
            try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                Timber.Forest logger = Timber.Forest;
                logger.tag("ImageRotation");
                logger.d(Intrinsics.stringPlus("orientation ", orientation));
                return bitmapRotateBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
            }
        } catch (Throwable thrown) {
            // Any throwable, such as an IOException from the file or EXIF reads, is rethrown as
            // the same object.
            throw sneakyThrow(thrown);
        }
    }

    public ImageCompressor(Context context, int i) {
        int defaultMask = i & 1;
        this.context = null;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown with its own type and no
        // checked declaration.
        throw (T) thrown;
    }

}
