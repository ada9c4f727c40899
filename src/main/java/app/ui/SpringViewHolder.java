package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that sets up two spring animations on its item view when constructed.
 */
public class SpringViewHolder extends RecyclerView.b0 {

    public SpringViewHolder(View view) {
        super(view);
        // spring animations for the item view; they are built but not kept
        j.m.a.d springAnimation = new j.m.a.d(view, j.m.a.b.e);
        j.m.a.e springForce = new j.m.a.e();
        springForce.i = 0.0f;
        springForce.a(0.75f);
        springForce.b(200.0f);
        springAnimation.s = springForce;
        SpringUpdateListener listener = new SpringUpdateListener(this);
        // Listeners may only be added before the animation starts; otherwise this throws.
        if (springAnimation.m) {
            throw new UnsupportedOperationException("Error: Update listeners must be added before" + "the animation.");
        } else {
            // The contains check keeps one listener from being registered twice.
            if (!springAnimation.r.contains(listener)) {
                springAnimation.r.add(listener);
            }

            springAnimation = new j.m.a.d(view, j.m.a.b.b);
            springForce = new j.m.a.e();
            springForce.i = 0.0f;
            springForce.a(0.5f);
            springForce.b(200.0f);
            springAnimation.s = springForce;
        }

    }
}
