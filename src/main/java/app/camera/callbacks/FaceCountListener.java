/*
 * Turns an ML Kit face detection result into a value posted to the view model's countData. A
 * single face counts only if its bounding box covers at least 10% of the bitmap's area. A smaller
 * face posts -1. Any other count, including zero, is posted as is.
 */
package app.camera.callbacks;

import android.graphics.Bitmap;

import java.util.List;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.Face;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;


public final class FaceCountListener implements OnSuccessListener<List<Face>> {
    public final Bitmap bitmap;
    public final MediaListViewModel viewModel;

    public FaceCountListener(Bitmap myBitmap, MediaListViewModel viewModel) {
        this.bitmap = myBitmap;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(List<Face> o) {
        Bitmap bitmap = this.bitmap;
        MediaListViewModel viewModel = this.viewModel;
        List faces = (List) o;
        Intrinsics.checkNotNullParameter(bitmap, "$myBitmap");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Timber.Tree logger = Timber.asTree();
        logger.d(Intrinsics.stringPlus("Face count ", faces.size()));
        // Only the single-face case is size-checked; two or more faces post their count without a
        // check.
        if (faces.size() == 1) {
            logger.d(new StringBuilder().append("bm width : ").append(bitmap.getWidth()).append(" height : ").append(bitmap.getHeight()).append(" width : ").append(faces).append(" size: ")
                    .append(faces.size()).toString());
            float faceWidth = ((Face) faces.get(0)).getBoundingBox().width();
            float faceHeight = ((Face) faces.get(0)).getBoundingBox().height();
            int width = bitmap.getWidth();
            // Share of the bitmap area covered by the face
            float threshold = faceWidth * faceHeight / (bitmap.getHeight() * width);
            logger.d("threshold : " + threshold + " faceWidth " + faceWidth + " faceHeight " + faceHeight);
            if (threshold >= 0.1) {
                // postValue makes the update safe from the detector's callback thread; observers
                // receive it on the main thread.
                viewModel.countData.postValue(faces.size());
            } else {
                viewModel.countData.postValue(-1);
            }
        } else {
            viewModel.countData.postValue(faces.size());
        }
    }
}
