/*
 * Builds a FriendsRepository2 from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.FriendsRepository2
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule24 : Lambda<FriendsRepository2>(2), Function2<Scope, a, FriendsRepository2> {
  /**
   * FriendsViewModel takes this as its second argument after FriendsRepository, so the two lookups
   * there must stay in that order.
   */
  override fun invoke(scope: Scope, it: a): FriendsRepository2 =
      FriendsRepository2(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$24` = RepositoryModule24
