package app.socket;

import app.data.realm.a;

import me.evtelor.app.service.SocketService;

public final class CloseDbRunnable implements Runnable {
    public final SocketService socketService;

    /**
     * Closes localDB without checking its state. A null localDB throws NullPointerException.
     */
    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        a localDB = socketService.localDB;
        localDB.close();
    }

    public CloseDbRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
