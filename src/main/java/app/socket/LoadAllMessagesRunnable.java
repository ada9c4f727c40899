/*
 * Wraps a call to SocketService.loadAllMessages with a null argument as a Runnable, so it can be
 * posted to a handler or executor.
 */
package app.socket;

import me.evtelor.app.service.SocketService;

public final class LoadAllMessagesRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        socketService.loadAllMessages(null);
    }

    public LoadAllMessagesRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
