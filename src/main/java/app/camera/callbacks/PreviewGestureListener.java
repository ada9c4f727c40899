package app.camera.callbacks;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.camera.core.CameraControl;

import j.d.b.d2;
import j.d.b.h3;
import j.d.b.o2;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Double tap switches lens; single tap asks the bound camera to meter at the tapped point.
 */
public final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {


    public final CameraFragment fragment;

    public PreviewGestureListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Timber.d("onDoubleTap");
        fragment.switchCamera();
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        float width = fragment.getPreviewView().getWidth();
        float height = fragment.getPreviewView().getHeight();

        // Normalises the tap to 0..1 of the view, e.g. (540, 960) in a 1080x1920 view gives (0.5,
        // 0.5). A zero width or height gives infinity or NaN.
        PointF posPoint = new PointF(e.getX() / width, e.getY() / height);
        h3 point = new h3(posPoint.x, posPoint.y, 0.15f, null);
        Intrinsics.checkNotNullExpressionValue(point, "factory.createPoint(e?.x!!, e.y)");

        d2 cameraObj = fragment.camera;
        CameraControl cameraControl = null;

        if (cameraObj != null)
            cameraControl = cameraObj.b();

        // With no bound camera the tap is ignored.
        if (cameraControl != null) {

            o2.a focusAction = new o2.a(point, 1);
            // auto-cancel duration
            focusAction.d = 0L;

            cameraControl.h(
                    new o2(focusAction)
            );
        }

        return super.onSingleTapConfirmed(e);
    }
}
