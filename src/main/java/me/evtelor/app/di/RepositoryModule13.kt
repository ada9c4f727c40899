package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.UserRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule13 : Lambda<UserRepository>(2), Function2<Scope, a, UserRepository> {
  /**
   * This is app.data.repository's UserRepository, a separate type from UserRepository2; both take the
   * same two dependencies.
   */
  override fun invoke(scope: Scope, it: a): UserRepository =
      UserRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$13` = RepositoryModule13
