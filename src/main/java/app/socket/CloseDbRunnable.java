/*
 * Closes the SocketService's local Realm when run, with no check for null or closed. Realm
 * instances are thread-confined, so this must run on the thread that opened it.
 */
package app.socket;

import io.realm.Realm;

import me.evtelor.app.service.SocketService;

public final class CloseDbRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        Realm localDB = socketService.localDB;
        localDB.close();
    }

    public CloseDbRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
