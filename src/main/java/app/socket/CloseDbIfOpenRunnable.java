/*
 * Closes the SocketService's local Realm when run, skipping the close if it is already closed. The
 * field is read before the check, so a null localDB throws NullPointerException.
 */
package app.socket;


import io.realm.BaseRealm;
import me.evtelor.app.service.SocketService;

public final class CloseDbIfOpenRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        BaseRealm localDB = socketService.localDB;
        if (!localDB.isClosed()) {
            BaseRealm openDB = socketService.localDB;
            openDB.close();
        }
    }

    public CloseDbIfOpenRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
