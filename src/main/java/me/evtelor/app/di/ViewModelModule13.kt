/*
 * Builds ChangePasswordViewModel from the AuthRepository in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.AuthRepository
import app.profile.setup.listeners.ChangePasswordViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule13 : Lambda<ChangePasswordViewModel>(2), Function2<Scope, a,
    ChangePasswordViewModel> {
  /**
   * Only AuthRepository is resolved; it in turn needs NetworkService, AppExecutors and
   * SettingsPrefs from their own definitions.
   */
  override fun invoke(scope: Scope, it: a): ChangePasswordViewModel =
      ChangePasswordViewModel(
          scope.get(AuthRepository::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$13` = ViewModelModule13
