/*
 * Stand-in for CameraX (androidx.camera), which is not served here: only the members that the app
 * calls. There is no camera device: a bound camera "sees" a generated scene the size of the
 * preview view it is attached to, and captures write real files of that scene.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/** The preview surface: the view itself is the surface provider that bound cameras draw for. */
public class PreviewView extends FrameLayout implements Preview.SurfaceProvider {
    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Returns the view itself, whereas CameraX's PreviewView hands out a separate provider object.
     */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return this;
    }
}
