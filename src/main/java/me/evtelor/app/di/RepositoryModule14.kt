/*
 * Builds a SettingsRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.SettingsRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule14 : Lambda<SettingsRepository>(2), Function2<Scope, a, SettingsRepository> {
  /**
   * SettingsRepository is a different type from AccountSettingsRepository, which
   * RepositoryModule25 builds from the same two dependencies; callers pick one by class.
   */
  override fun invoke(scope: Scope, it: a): SettingsRepository =
      SettingsRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$14` = RepositoryModule14
