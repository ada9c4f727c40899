/*
 * Hands a configuration's path to RealmCache together with a file. When deleteRealm is set, it
 * does so again with a File built from that same path.
 */
package app.data.realm;

import app.data.realm.internal.ObjectServerFacade;
import io.realm.RealmCache;

import java.io.File;
import java.util.Objects;

public class RealmFileCleanupTask implements Runnable {
    public final File file;
    public final RealmConfigHolder configuration;
    public final boolean deleteRealm;

    public RealmFileCleanupTask(File file, RealmConfigHolder configuration, boolean deleteRealm, String errorMessage) {
        this.file = file;
        this.configuration = configuration;
        this.deleteRealm = deleteRealm;
    }

    @Override
    public void run() {
        if (file != null) {
            RealmCache.a(configuration.path, file);
        }

        // Runs even when file was null. A null configuration or facade throws NullPointerException
        // before the second RealmCache call.
        if (deleteRealm) {
            Objects.requireNonNull(configuration);
            Objects.requireNonNull(ObjectServerFacade.getFacade(false));
            RealmCache.a(configuration.path, new File(configuration.path));
        }
    }
}
