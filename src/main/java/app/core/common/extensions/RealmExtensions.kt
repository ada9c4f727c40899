package app.core.common.extensions

import app.chat.store.ChatRepository
import io.realm.Realm

/** The chat store over the given realm, as MessageActivity reaches it. */
fun chatRepositoryFor(realm: Realm): ChatRepository = ChatRepository(realm)
