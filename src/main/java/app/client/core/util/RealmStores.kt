package app.client.core.util

import app.chat.store.ChatRepository
import app.chat.store.UserDetailsRepository
import io.realm.Realm

/** The chat store over this Realm instance. */
fun Realm.chatStore(): ChatRepository = ChatRepository(this)

/** The user-details store over this Realm instance. */
fun Realm.userStore(): UserDetailsRepository = UserDetailsRepository(this)
