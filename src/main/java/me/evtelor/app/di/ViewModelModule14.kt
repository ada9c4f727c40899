/*
 * Builds DiscoveryRefreshViewModel from five scope lookups, one of them the RelationRepositories
 * bundle.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.data.repository.AccountSettingsRepository
import app.data.repository.DiscoveryRepository
import app.data.repository.TokenRepository
import app.relations.RelationRepositories
import app.discovery.refresh.DiscoveryRefreshViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule14 : Lambda<DiscoveryRefreshViewModel>(2), Function2<Scope, a,
    DiscoveryRefreshViewModel> {
  /**
   * Arguments follow the constructor: DiscoveryRepository, SettingsPrefs, TokenRepository,
   * AccountSettingsRepository, RelationRepositories. The last lookup runs UseCasesModule1, which
   * resolves four more repositories, so this view model depends on nine definitions.
   */
  override fun invoke(scope: Scope, it: a):
      DiscoveryRefreshViewModel = DiscoveryRefreshViewModel(
      scope.get(DiscoveryRepository::class, null, null),
      scope.get(SettingsPrefs::class, null, null),
      scope.get(TokenRepository::class, null, null),
      scope.get(AccountSettingsRepository::class, null, null),
      scope.get(RelationRepositories::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$14` = ViewModelModule14
