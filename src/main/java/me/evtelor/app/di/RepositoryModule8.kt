/*
 * Builds an AppRepository from NetworkService, AppExecutors and SettingsPrefs in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AppRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule8 : Lambda<AppRepository>(2), Function2<Scope, a, AppRepository> {
  /**
   * Each lookup passes no qualifier and no parameters, so it takes the unnamed definition;
   * SignUpViewModel is the consumer shown.
   */
  override fun invoke(scope: Scope, it: a): AppRepository =
      AppRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null),
          scope.get(SettingsPrefs::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$8` = RepositoryModule8
