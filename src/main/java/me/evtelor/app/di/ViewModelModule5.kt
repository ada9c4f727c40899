/*
 * Builds SettingsViewModel from NotificationRepository, AccountSettingsRepository and
 * SettingsPrefs in the Koin scope.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.data.repository.AccountSettingsRepository
import app.data.repository.NotificationRepository
import app.settings.listeners.SettingsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule5 : Lambda<SettingsViewModel>(2), Function2<Scope, a, SettingsViewModel> {
  /**
   * Order follows the constructor. NotificationRepository is used here rather than
   * NotificationListRepository, and AccountSettingsRepository rather than SettingsRepository; each
   * lookup takes the unnamed definition.
   */
  override fun invoke(scope: Scope, it: a): SettingsViewModel =
      SettingsViewModel(
          scope.get(NotificationRepository::class, null, null),
          scope.get(AccountSettingsRepository::class, null, null),
          scope.get(SettingsPrefs::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$5` = ViewModelModule5
