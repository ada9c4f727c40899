/*
 * Asks SocketService to request the initial history again, using its stored initialThreadId and
 * the current user id. The user id is read at run time, not when the task was created.
 */
package app.socket;

import me.evtelor.app.service.SocketService;

public final class RefreshSocketRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        socketService.requestInitHistory(socketService.initialThreadId, socketService.getCurrentUserId());
    }

    public RefreshSocketRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
