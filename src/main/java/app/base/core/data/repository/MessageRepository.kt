package app.base.core.data.repository

/** The chat-store repository under the name that the Koin modules use. */
typealias MessageRepository = app.data.repository.ChatViewModel
