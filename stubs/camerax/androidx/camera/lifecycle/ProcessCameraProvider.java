/*
 * Stand-in for CameraX (androidx.camera), which is not served here: only the members that the app
 * calls. There is no camera device: a bound camera "sees" a generated scene the size of the
 * preview view it is attached to, and captures write real files of that scene.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private StandInCamera bound;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        if (bound == null || bound.lensFacing != selector.lensFacing) {
            unbindAll();
            bound = new StandInCamera(selector.lensFacing);
        }
        StandInCamera camera = bound;
        // Only ON_DESTROY is acted on. CameraX also stops the camera whenever the owner falls
        // below STARTED, which never happens here.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && bound == camera) unbindAll();
        });
        camera.attach(useCases);
        return camera;
    }

    public void unbindAll() {
        if (bound != null) bound.detachAll();
        bound = null;
    }
}
