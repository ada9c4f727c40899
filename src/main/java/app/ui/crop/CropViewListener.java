package app.ui.crop;


/**
 * Only onTransformationChanged does work. It passes the crop view's current transformation to the crop listener.
 */
public final class CropViewListener implements ZoomableImageView.GestureListener {
    public final KropView cropView;

    public CropViewListener(KropView kropView) {
        this.cropView = kropView;
    }

    @Override
    public void onGestureStarted() {
    }

    @Override
    public void onTransformationChanged() {
        KropView.a cropListener = this.cropView.getCropListener();
        // The crop listener is optional. Without one, the transformation is never read.
        if (cropListener != null) {
            cropListener.a(this.cropView.getTransformation());
        }
    }

    @Override
    public void onGestureEnded() {
    }
}
