/*
 * Builds a RelationshipRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.RelationshipRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule26 : Lambda<RelationshipRepository>(2), Function2<Scope, a, RelationshipRepository> {
  /**
   * ProfileEditViewModel is the consumer shown; RelationshipDataSource, built by
   * RepositoryModule28, is a different type with the same inputs.
   */
  override fun invoke(scope: Scope, it: a):
      RelationshipRepository = RelationshipRepository(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$26` = RepositoryModule26
