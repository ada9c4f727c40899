package app.socket;

import app.data.realm.a;

import me.evtelor.app.service.SocketService;

public final class CloseLocalDbRunnable implements Runnable {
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

    public CloseLocalDbRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
