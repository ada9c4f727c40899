/*
 * Replaces the SocketService's local Realm with a fresh default instance and hands it to the chat
 * repository. An open previous instance is closed first; a null or already closed one is skipped.
 * The new instance belongs to the thread that runs this task.
 */
package app.socket;

import io.realm.BaseRealm;
import io.realm.Realm;
import app.ui.DatabaseHolder;


import me.evtelor.app.service.SocketService;

public final class ReopenLocalDbRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        BaseRealm localDB = socketService.localDB;
        if (localDB != null && !localDB.isClosed()) {
            BaseRealm openDB = socketService.localDB;
            openDB.close();
        }
        Realm realm = Realm.getDefaultInstance();
        socketService.localDB = realm;
        DatabaseHolder repository = socketService.getChatRepository();
        Realm newDB = socketService.localDB;
        repository.setDatabase(newDB);
    }

    public ReopenLocalDbRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
