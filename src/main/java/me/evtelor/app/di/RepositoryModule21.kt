/*
 * Builds a FriendshipRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.FriendshipRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule21 : Lambda<FriendshipRepository>(2), Function2<Scope, a, FriendshipRepository> {
  /**
   * Requested both directly by NotificationViewModel and through RelationRepositories, where it is
   * the fourth constructor argument.
   */
  override fun invoke(scope: Scope, it: a):
      FriendshipRepository = FriendshipRepository(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$21` = RepositoryModule21
