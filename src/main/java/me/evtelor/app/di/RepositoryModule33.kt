/*
 * Builds the MessageRepository from app.base.core from NetworkService, AppExecutors and
 * SettingsPrefs in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.base.core.data.repository.MessageRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule33 : Lambda<MessageRepository>(2), Function2<Scope, a, MessageRepository> {
  /**
   * Arguments are passed positionally in constructor order. ChatViewModel and MessageListViewModel
   * both request this type, so each depends on all three lookups succeeding.
   */
  override fun invoke(scope: Scope, it: a): MessageRepository = MessageRepository(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null),
      scope.get(SettingsPrefs::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$33` = RepositoryModule33
