package app.ui;

/**
 * Update listener for a view holder's spring animation; every frame is ignored.
 */
public final class SpringUpdateListener implements j.m.a.b.k_2 {
    public final SpringViewHolder owner;

    public SpringUpdateListener(SpringViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void a(j.m.a.b springAnimation, float value, float velocity) {
        // updates are not handled
    }
}
