/*
 * Builds a DiscoveryRepository from NetworkService, AppExecutors and SettingsPrefs looked up in
 * the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.DiscoveryRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule34 : Lambda<DiscoveryRepository>(2), Function2<Scope, a, DiscoveryRepository> {
  /**
   * Arguments are passed in constructor order; DiscoveryRefreshViewModel receives the result
   * first, followed by another SettingsPrefs lookup of its own.
   */
  override fun invoke(scope: Scope, it: a): DiscoveryRepository =
      DiscoveryRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null),
          scope.get(SettingsPrefs::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$34` = RepositoryModule34
