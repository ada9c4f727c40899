/*
 * Builds a UserActionRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.UserActionRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule19 : Lambda<UserActionRepository>(2), Function2<Scope, a, UserActionRepository> {
  /**
   * Its only consumer in these definitions is RelationRepositories, where it is the third
   * constructor argument.
   */
  override fun invoke(scope: Scope, it: a):
      UserActionRepository = UserActionRepository(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$19` = RepositoryModule19
