/*
 * Stand-in for CameraX (androidx.camera), which is not served here: only the members that the app
 * calls. There is no camera device: a bound camera "sees" a generated scene the size of the
 * preview view it is attached to, and captures write real JPEG files of that scene.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/** The camera of this stand-in: the use cases bound to one lens, its torch and focus point. */
public final class StandInCamera implements Camera, CameraControl {
    public final int lensFacing;
    public final List<UseCase> useCases = new ArrayList<>();
    public boolean torch;
    public float focusX = 0.5f, focusY = 0.5f;

    public StandInCamera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** Binds the use cases to this camera; an analyzer gets its first frame. */
    public void attach(UseCase... added) {
        for (UseCase useCase : added) {
            if (!useCases.contains(useCase)) useCases.add(useCase);
            useCase.camera = this;
        }
        for (UseCase useCase : added) {
            if (useCase instanceof ImageAnalysis) ((ImageAnalysis) useCase).onBound();
        }
    }

    public void detachAll() {
        for (UseCase useCase : useCases) useCase.camera = null;
        useCases.clear();
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        // Both control futures complete at once and never fail, unlike CameraX, whose futures fail
        // when the camera closes or, for the torch, has no flash unit.
        this.torch = torch;
        return Futures.immediateFuture(null);
    }

    @Override
    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        focusX = action.point.x;
        focusY = action.point.y;
        return Futures.immediateFuture(null);
    }

    /** Width and height of the preview view this camera shows on; 640x480 without one. */
    int[] frameSize() {
        for (UseCase useCase : useCases) {
            if (useCase instanceof Preview && ((Preview) useCase).surfaceProvider instanceof View) {
                View view = (View) ((Preview) useCase).surfaceProvider;
                if (view.getWidth() > 0 && view.getHeight() > 0) return new int[]{view.getWidth(), view.getHeight()};
            }
        }
        return new int[]{640, 480};
    }

    /** The scene in front of the lens: a lit gradient with a round subject at the focus point. */
    Bitmap frame() {
        int[] size = frameSize();
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int top = lensFacing == CameraSelector.LENS_FACING_FRONT ? Color.rgb(90, 120, 160) : Color.rgb(60, 140, 90);
        paint.setShader(new LinearGradient(0, 0, 0, size[1], torch ? Color.WHITE : top, Color.DKGRAY, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, size[0], size[1], paint);
        paint.setShader(null);
        paint.setColor(Color.rgb(224, 172, 105));
        canvas.drawCircle(focusX * size[0], focusY * size[1], Math.min(size[0], size[1]) / 4f, paint);
        return bitmap;
    }
}
