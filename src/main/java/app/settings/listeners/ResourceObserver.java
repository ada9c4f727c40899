/*
 * One shared observer that casts each update to Resource and does nothing further; the static
 * instance field lets it be reused wherever such an observer is needed.
 */
package app.settings.listeners;

import androidx.lifecycle.Observer;

import me.evtelor.app.data.network.Resource;

/**
 * Observes a {@link Resource} and ignores it.
 *
 */
public final class ResourceObserver implements Observer {
    public static final ResourceObserver instance = new ResourceObserver();
    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
    }
}
