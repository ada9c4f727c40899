/*
 * TimerTask whose every run has the SocketService load all messages, passing a freshly built
 * PageCursor each time.
 */
package app.socket;

import app.models.PageCursor;

import java.util.TimerTask;

import me.evtelor.app.service.SocketService;

public final class MessageLoadTask extends TimerTask {
    public final SocketService service;

    public MessageLoadTask(SocketService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.loadAllMessages(new PageCursor(""));
    }
}
