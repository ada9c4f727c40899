/*
 * Builds an EntityUpdateRepository from the NetworkService and AppExecutors held by the Koin
 * scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.EntityUpdateRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule12 : Lambda<EntityUpdateRepository>(2), Function2<Scope, a,
    EntityUpdateRepository> {
  /**
   * Both lookups use no qualifier and no parameters, so they take the unnamed definition of each
   * type; the DefinitionParameters argument is never read.
   */
  override fun invoke(scope: Scope, it: a):
      EntityUpdateRepository = EntityUpdateRepository(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$12` = RepositoryModule12
