/*
 * Calls SocketService.connect when run, so a connection attempt can be posted to a handler or
 * executor as a Runnable.
 */
package app.socket;

import me.evtelor.app.service.SocketService;

public final class SocketReconnectRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        socketService.connect();
    }

    public SocketReconnectRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
