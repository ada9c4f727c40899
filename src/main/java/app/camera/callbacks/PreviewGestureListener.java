/*
 * Turns gestures on the camera preview into camera actions. A double tap switches the lens through
 * CameraFragment.switchCamera. A confirmed single tap becomes a focus and metering request at the
 * touched point, sent only when a camera is bound.
 */
package app.camera.callbacks;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.camera.core.CameraControl;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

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
        // Confirmed single taps come only when no second tap follows, so a double tap never also
        // triggers focus.
        float width = fragment.getPreviewView().getWidth();
        float height = fragment.getPreviewView().getHeight();

        // Normalises the touch to the 0 to 1 range to match the 1 by 1 factory. For example, a tap
        // at (540, 960) on a 1080 by 1920 preview gives (0.5, 0.5).
        PointF posPoint = new PointF(e.getX() / width, e.getY() / height);
        MeteringPoint point = new SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(posPoint.x, posPoint.y);
        Intrinsics.checkNotNullExpressionValue(point, "factory.createPoint(e?.x!!, e.y)");

        Camera cameraObj = fragment.camera;
        CameraControl cameraControl = null;

        if (cameraObj != null)
            cameraControl = cameraObj.getCameraControl();

        // With no bound camera the tap is ignored.
        if (cameraControl != null) {

            // 1 meters autofocus only, with no auto-cancel
            cameraControl.startFocusAndMetering(
                    new FocusMeteringAction.Builder(point, 1).disableAutoCancel().build()
            );
        }

        return super.onSingleTapConfirmed(e);
    }
}
