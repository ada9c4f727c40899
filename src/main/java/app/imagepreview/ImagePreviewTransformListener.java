/*
 * TransformationImageView.TransformListener that only carries a reference to the preview activity
 * it was built for. It declares no methods of its own.
 */
package app.imagepreview;

import me.evtelor.app.utils.imageview.TransformationImageView;
import me.evtelor.app.views.imagepreview.ImagePreviewActivity;

public final class ImagePreviewTransformListener implements TransformationImageView.TransformListener {
    public final ImagePreviewActivity activity;

    public ImagePreviewTransformListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }
}
