/*
 * Builds MessageListViewModel from the MessageRepository and SettingsPrefs in the Koin scope.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.base.core.data.repository.MessageRepository
import app.chat.messagelist.ui.MessageListViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule19 : Lambda<MessageListViewModel>(2), Function2<Scope, a, 
    MessageListViewModel> {
  /**
   * Uses the same MessageRepository type as ChatViewModel; SettingsPrefs is requested again here
   * even though MessageRepository already received one.
   */
  override fun invoke(scope: Scope, it: a): MessageListViewModel
      = MessageListViewModel(
      scope.get(MessageRepository::class, null, null),
      scope.get(SettingsPrefs::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$19` = ViewModelModule19
