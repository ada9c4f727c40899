/*
 * When executed, runs a ChatThreadDelete transaction for targetId on the chat repository's Realm.
 * It does nothing when the chat repository has no database. executeTransaction is synchronous, so
 * the work finishes before run returns and must run on the thread that owns that Realm.
 */
package app.socket;

import io.realm.Realm;
import app.chat.store.ChatRepository;
import app.chat.store.ChatThreadDelete;
import app.ble.scan.ViewUtils;


import me.evtelor.app.service.SocketService;

public final class SocketLoadMessagesRunnable implements Runnable {
   public final SocketService socketService;
   public final long targetId;

   @Override
   public final void run() {
      SocketService socketService = this.socketService;
      long targetId = this.targetId;
      Realm database = socketService.getChatRepository().database;
      if (database != null) {
         ChatRepository chatRepository = ViewUtils.chatRepositoryOf(database);
         chatRepository.realm.executeTransaction(new ChatThreadDelete(chatRepository, targetId));
      }
   }

   public SocketLoadMessagesRunnable(SocketService socketService, long targetId) {
      this.socketService = socketService;
      this.targetId = targetId;
   }
}
