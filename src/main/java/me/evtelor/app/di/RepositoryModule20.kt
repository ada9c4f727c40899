/*
 * Builds a ReportRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.ReportRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule20 : Lambda<ReportRepository>(2), Function2<Scope, a, ReportRepository> {
  /**
   * Both lookups pass a null qualifier and null parameters, so they take the unnamed definitions;
   * ReportUserViewModel is the only consumer shown.
   */
  override fun invoke(scope: Scope, it: a): ReportRepository =
      ReportRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$20` = RepositoryModule20
