package app.ui.crop;


/**
 * Only E does work. It passes the crop view's current transformation to the crop listener.
 */
public final class CropViewListener implements ZoomableImageView.e {
    public final KropView cropView;

    public CropViewListener(KropView kropView) {
        this.cropView = kropView;
    }

    @Override // com.avito.android.krop.ZoomableImageView.e
    public void O() {
    }

    @Override // com.avito.android.krop.ZoomableImageView.e
    public void E() {
        KropView.a cropListener = this.cropView.getCropListener();
        // The crop listener is optional. Without one, the transformation is never read.
        if (cropListener != null) {
            cropListener.a(this.cropView.getTransformation());
        }
    }

    @Override // com.avito.android.krop.ZoomableImageView.e
    public void a() {
    }
}
