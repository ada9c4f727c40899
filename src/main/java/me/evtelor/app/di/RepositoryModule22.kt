/*
 * Builds a FriendsRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.FriendsRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule22 : Lambda<FriendsRepository>(2), Function2<Scope, a, FriendsRepository> {
  /**
   * FriendsRepository, FriendsRepository2 and FriendsRepository3 are distinct types;
   * FriendsViewModel takes this one first and FriendsRepository2 second.
   */
  override fun invoke(scope: Scope, it: a): FriendsRepository =
      FriendsRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$22` = RepositoryModule22
