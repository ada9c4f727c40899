/*
 * Builds the app.splash SplashViewModel from the DataRepository and SettingsPrefs in the Koin
 * scope.
 */
package me.evtelor.app.di

import app.data.repository.DataRepository
import app.data.prefs.SettingsPrefs
import app.splash.SplashViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule6 : Lambda<SplashViewModel>(2), Function2<Scope, a, SplashViewModel> {
  /**
   * A different class from app.login.watchers.SplashViewModel, which ViewModelModule1 imports as
   * LoginViewModel; DataRepository comes first.
   */
  override fun invoke(scope: Scope, it: a): SplashViewModel =
      SplashViewModel(
          scope.get(DataRepository::class, null, null),
          scope.get(SettingsPrefs::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$6` = ViewModelModule6
