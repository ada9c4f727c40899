/*
 * Builds ChatViewModel from NetworkRepository, SettingsPrefs and the app.base.core
 * MessageRepository in the Koin scope.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.base.core.data.repository.MessageRepository
import app.chat.adapter.ChatViewModel
import me.evtelor.app.data.network.NetworkRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule17 : Lambda<ChatViewModel>(2), Function2<Scope, a, ChatViewModel> {
  /**
   * Order follows the constructor. NetworkRepository comes from the network package, built by
   * RepositoryModule31, not from app.data.repository.
   */
  override fun invoke(scope: Scope, it: a):
      ChatViewModel = ChatViewModel(
      scope.get(NetworkRepository::class, null, null),
      scope.get(SettingsPrefs::class, null, null),
      scope.get(MessageRepository::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$17` = ViewModelModule17
