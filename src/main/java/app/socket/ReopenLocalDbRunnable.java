package app.socket;

import app.ui.DatabaseHolder;

import app.data.realm.a;
import app.data.realm.y;

import me.evtelor.app.service.SocketService;

public final class ReopenLocalDbRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        a localDB = socketService.localDB;
        // The previous instance may be null here and is closed only when O() is false.
        if (localDB != null && !localDB.O()) {
            a openDB = socketService.localDB;
            openDB.close();
        }
        // The new realm is stored on the service first, then handed to the chat repository, so
        // both refer to the same instance.
        y realm = y.j0();
        socketService.localDB = realm;
        DatabaseHolder repository = socketService.getChatRepository();
        y newDB = socketService.localDB;
        repository.setDatabase(newDB);
    }

    public ReopenLocalDbRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
