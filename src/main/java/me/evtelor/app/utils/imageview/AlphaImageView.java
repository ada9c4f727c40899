package me.evtelor.app.utils.imageview;

import android.content.Context;
import android.util.AttributeSet;

import j.b.g.n_2;

public final class AlphaImageView
        extends n_2 {
    public AlphaImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Half opacity while pressed. Release resets it to 1.0, replacing any alpha set elsewhere.
        float alpha = pressed ? 0.5f : 1.0f;
        this.setAlpha(alpha);
    }
}
