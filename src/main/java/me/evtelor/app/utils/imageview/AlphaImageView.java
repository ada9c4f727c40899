/*
 * An image view that dims to half opacity while pressed and returns to full opacity on release,
 * overriding any alpha set on it elsewhere.
 */
package me.evtelor.app.utils.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class AlphaImageView
        extends AppCompatImageView {
    public AlphaImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float alpha = pressed ? 0.5f : 1.0f;
        this.setAlpha(alpha);
    }
}
