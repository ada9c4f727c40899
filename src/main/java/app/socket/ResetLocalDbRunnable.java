/*
 * Opens a new default Realm, stores it as the SocketService's localDB and gives it to the
 * DataRepository held in dataRepository. Unlike ReopenLocalDbRunnable, it does not close the
 * previous instance first.
 */
package app.socket;

import app.ui.DatabaseHolder;
import app.data.repository.DataRepository;

import io.realm.Realm;

import me.evtelor.app.service.SocketService;

public final class ResetLocalDbRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        Realm realm = Realm.getDefaultInstance();
        socketService.localDB = realm;
        DatabaseHolder repository = (DataRepository) socketService.dataRepository.getValue();
        Realm localDB = socketService.localDB;
        repository.setDatabase(localDB);
    }

    public ResetLocalDbRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
