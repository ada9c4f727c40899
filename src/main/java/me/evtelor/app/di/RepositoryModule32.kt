/*
 * Builds a PhotoTilesRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.PhotoTilesRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule32 : Lambda<PhotoTilesRepository>(2), Function2<Scope, a, PhotoTilesRepository> {
  /**
   * Both lookups pass null qualifier and parameters and so take the unnamed definitions;
   * ReactionViewModel is its only consumer shown.
   */
  override fun invoke(scope: Scope, it: a): PhotoTilesRepository =
      PhotoTilesRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$32` = RepositoryModule32
