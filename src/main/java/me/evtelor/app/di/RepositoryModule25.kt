/*
 * Builds an AccountSettingsRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.AccountSettingsRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule25 : Lambda<AccountSettingsRepository>(2), Function2<Scope, a, AccountSettingsRepository> {
  /**
   * Consumed by SettingsViewModel and DiscoveryRefreshViewModel; it is a separate type from
   * SettingsRepository, which AccountSettingsViewModel uses instead.
   */
  override fun invoke(scope: Scope, it: a): AccountSettingsRepository =
      AccountSettingsRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$25` = RepositoryModule25
