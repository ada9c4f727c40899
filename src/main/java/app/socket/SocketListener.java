/*
 * Handles OkHttp WebSocket lifecycle callbacks for SocketService, sharing its handler,
 * reconnectTask, localDB, preferences and executors. Opening posts CONNECTED, sends and deletes
 * messages queued in Realm, asks for a reload that matches the current screen, then records the
 * connected status and cancels any pending reconnectTask. Incoming text goes to
 * SocketMessageHandler on the diskIO executor. Closing and closed both queue a close of localDB on
 * diskIO. Network-level failures reschedule reconnectTask, protocol failures start a token
 * refresh, and every failure posts FAILED.
 */
package app.socket;

import android.app.Activity;

import app.ble.scan.ViewUtils;
import app.chat.store.ChatRepository;
import app.chat.store.DeleteRecord;
import app.data.realm.model.MessageModel;
import app.data.repository.DataRepository;
import app.models.StatusMessage;


import java.io.EOFException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import io.realm.Realm;
import io.realm.RealmResults;

import me.evtelor.app.EvtelorApplication;
import me.evtelor.app.service.SocketService;
import me.evtelor.app.views.chat.individualthread.ChatActivity;
import me.evtelor.app.views.chat.messagelist.MessageActivity;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class SocketListener extends WebSocketListener {
    public final SocketService service;

    public SocketListener(SocketService service) {
        this.service = service;
    }

    // Socket opened.
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag(service.logTag);
        logger.d("Socket Opened successfully code :" + response.code() + " status " + response.message() + " AppthreadID "
                + Thread.currentThread().getName());
        // Reopening the local database is handed to the diskIO executor rather than done on this
        // callback thread.
        SocketService.getAppExecutors(service).diskIO.execute(new ReopenLocalDbRunnable(service));
        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusMessage("CONNECTED"));
        // Load the stored messages, send each one and delete it.
        Realm database = Realm.getDefaultInstance();
        RealmResults<MessageModel> messages = null;
        // messages stays null when no Realm instance was obtained, and the flush loop below is
        // then skipped.
        if (database != null) {
            Realm realm = ViewUtils.getChatRepository(database).realm;
            messages = realm.where(MessageModel.class).findAll();
        }
        if (messages != null) {
            for (MessageModel message : messages) {
                // The connection is read again on every iteration; if service.websocketConnection
                // is null the message is not sent, but it is still deleted below.
                WebSocket connection = service.websocketConnection;
                if (connection != null) {
                    connection.send(message.realmGet$messageContent());
                }
                ChatRepository chatRepository = ViewUtils.getChatRepository(database);
                // Each message is deleted in its own Realm transaction right after its send call,
                // and OkHttp's send only enqueues the frame, so a record is removed once it is
                // queued, not once it is delivered.
                chatRepository.realm.executeTransaction(new DeleteRecord(message));
            }
        }
        database.close();

        // Reloading for the current screen is best effort: any exception is only logged. It is
        // asked for after the flush, so that the history it replaces the stored chat with already
        // holds the messages sent while offline.
        try {
            Activity currentActivity = EvtelorApplication.currentActivity;
            if (currentActivity instanceof MessageActivity) {
                SocketService.getAppExecutors(service).diskIO.execute(new LoadAllMessagesRunnable(service));
            } else if (currentActivity instanceof ChatActivity && service.initialThreadId > 0) {
                service.appExecutors.getValue().diskIO.execute(new RefreshSocketRunnable(service));
            }
        } catch (Exception e) {
            timber.log.Timber.Tree errorLogger = timber.log.Timber.asTree();
            timber.log.Timber.tag(service.logTag);
            errorLogger.d("Error : " + e);
        }

        // The status is set to true only after the flush and the reload request. Removing
        // reconnectTask then keeps a reconnect that an earlier close or failure scheduled from
        // firing once connected.
        service.getPreferences().setSocketStatus(true);
        service.handler.removeCallbacks(service.reconnectTask);
    }

    // Text message received.
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag(service.logTag);
        logger.d("\n ********************************** Event Received =============================\n");
        timber.log.Timber.tag(service.logTag);
        logger.d("message received " + text);
        timber.log.Timber.tag(service.logTag);
        logger.d("\n ********************************** Event Received =============================\n");
        // The raw text is wrapped in a SocketMessageHandler and run on diskIO, so handling each
        // message doesn't block the listener callback.
        SocketService.getAppExecutors(service).diskIO.execute(new SocketMessageHandler(service, text));
    }

    // Socket closing.
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Only a reason containing "Close Request Sent" schedules reconnectTask one second later;
        // any other close reason schedules nothing here.
        if (reason.contains("Close Request Sent")) {
            service.handler.postDelayed(service.reconnectTask, 1000L);
        }
        // The null check covers a localDB that was never opened; the close itself runs on diskIO,
        // not on the callback thread.
        SocketService.getAppExecutors(service).diskIO.execute(() -> {
            if (service.localDB != null) {
                service.localDB.close();
            }
        });

        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag(service.logTag);
        logger.d("Socket closing... " + code + " reason " + reason);
    }

    // Socket closed.
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag(service.logTag);
        logger.d("Socket closed code " + code + " reason " + reason + " AppthreadID "
                + Thread.currentThread().getName());
        SocketService.getAppExecutors(service).diskIO.execute(() -> {
            if (service.localDB != null) {
                service.localDB.close();
            }
        });
        // Unlike onClosing, this path also records the socket as disconnected and posts CLOSED.
        service.getPreferences().setSocketStatus(false);
        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusMessage("CLOSED"));
    }

    // Connection failed.
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // Unknown host, socket, EOF, timeout and TLS errors schedule reconnectTask one second
        // later. The hasCallbacks check keeps repeated failures from stacking duplicate posts.
        if (t instanceof UnknownHostException || t instanceof SocketException || t instanceof EOFException
                || t instanceof SocketTimeoutException || t instanceof SSLException) {
            if (!service.handler.hasCallbacks(service.reconnectTask)) {
                service.handler.postDelayed(service.reconnectTask, 1000L);
            }
            timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            timber.log.Timber.tag(service.logTag);
            logger.d("\n ********************************** No internet =============================\n " + t + " ");
        } else if (t instanceof ProtocolException) {
            timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            timber.log.Timber.tag(service.logTag);
            logger.d("\n ********************************** Token-Expired =============================\n " + t + " ");
            // With no localDB, ResetLocalDbRunnable is queued ahead of the refresh. Otherwise the
            // existing instance is handed to DataRepository synchronously, before the refresh is
            // queued.
            if (service.localDB == null) {
                service.appExecutors.getValue().diskIO.execute(new ResetLocalDbRunnable(service));
            } else {
                DataRepository dataRepository = service.dataRepository.getValue();
                dataRepository.setDatabase(service.localDB);
            }
            SocketService.getAppExecutors(service).diskIO.execute(new RefreshTokenRunnable(service));
        }
        // FAILED is posted for every failure, including errors matching neither branch above,
        // which get no reconnect or refresh.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusMessage("FAILED"));
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag(service.logTag);
        logger.d("\n ********************************** Connection Failed =============================\n " + t);
    }
}
