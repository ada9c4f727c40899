/*
 * Abstract Drawable base that adds no members; subclasses supply all Drawable behaviour.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawable extends Drawable {
}
