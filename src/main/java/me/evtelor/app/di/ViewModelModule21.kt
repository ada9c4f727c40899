/*
 * Builds HelpViewModel from the AccountRepository in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.AccountRepository
import app.views.help.HelpViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule21 : Lambda<HelpViewModel>(2), Function2<Scope, a, HelpViewModel> {
  /**
   * Only one lookup is made; AccountRepository itself needs NetworkService, AppExecutors and
   * SettingsPrefs.
   */
  override fun invoke(scope: Scope, it: a): HelpViewModel
      = HelpViewModel(
      scope.get(AccountRepository::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$21` = ViewModelModule21
