/*
 * Builds a ChatRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.ChatRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule18 : Lambda<ChatRepository>(2), Function2<Scope, a, ChatRepository> {
  /**
   * The same type is requested by BlockedUsersViewModel and by the RelationRepositories bundle, so
   * both depend on this definition resolving.
   */
  override fun invoke(scope: Scope, it: a): ChatRepository =
      ChatRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$18` = RepositoryModule18
