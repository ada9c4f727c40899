/*
 * Builds a ResultRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.ResultRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule35 : Lambda<ResultRepository>(2), Function2<Scope, a, ResultRepository> {
  /**
   * Shared by DeleteAccountViewModel and FeedbackViewModel; both lookups take the unnamed
   * definition of their type.
   */
  override fun invoke(scope: Scope, it: a): ResultRepository =
      ResultRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$35` = RepositoryModule35
