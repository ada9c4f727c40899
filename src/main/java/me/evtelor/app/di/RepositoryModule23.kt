/*
 * Builds a FriendsRepository3 from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.FriendsRepository3
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule23 : Lambda<FriendsRepository3>(2), Function2<Scope, a, FriendsRepository3> {
  /**
   * A separate type from FriendsRepository and FriendsRepository2 despite the shared inputs;
   * BlockedUsersViewModel is its only consumer shown.
   */
  override fun invoke(scope: Scope, it: a): FriendsRepository3 =
      FriendsRepository3(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$23` = RepositoryModule23
