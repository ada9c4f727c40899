/*
 * Builds a UserProfileRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.UserProfileRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule17 : Lambda<UserProfileRepository>(2), Function2<Scope, a, UserProfileRepository> {
  /**
   * Besides direct lookups, this repository is also reached through RelationRepositories, which
   * UseCasesModule1 builds with it as the first constructor argument.
   */
  override fun invoke(scope: Scope, it: a): UserProfileRepository =
      UserProfileRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$17` = RepositoryModule17
