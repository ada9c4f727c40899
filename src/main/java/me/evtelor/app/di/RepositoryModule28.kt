/*
 * Builds a RelationshipDataSource from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.RelationshipDataSource
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule28 : Lambda<RelationshipDataSource>(2), Function2<Scope, a, RelationshipDataSource> {
  /**
   * CountryCodeViewModel is its only consumer shown; RelationshipRepository is a separate type, so
   * each lookup finds only its own definition.
   */
  override fun invoke(scope: Scope, it: a): RelationshipDataSource =
      RelationshipDataSource(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$28` = RepositoryModule28
