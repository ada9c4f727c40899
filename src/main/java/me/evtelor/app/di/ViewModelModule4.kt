package me.evtelor.app.di

import app.data.repository.AuthRepository
import app.data.repository.AvailabilityRepository
import app.data.repository.SettingsRepository
import app.data.repository.UserRepository
import app.accountsettings.handlers.AccountSettingsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule4 : Lambda<AccountSettingsViewModel>(2), Function2<Scope, a,
    AccountSettingsViewModel> {
  /**
   * Four dependencies in constructor order. UserRepository here is app.data.repository's, and
   * SettingsRepository is a separate type from the AccountSettingsRepository that
   * SettingsViewModel uses.
   */
  override fun invoke(scope: Scope, it: a): AccountSettingsViewModel
      = AccountSettingsViewModel(
      scope.get(AuthRepository::class, null, null),
      scope.get(AvailabilityRepository::class, null, null),
      scope.get(UserRepository::class, null, null),
      scope.get(SettingsRepository::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$4` = ViewModelModule4
