package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.data.repository.AuthRepository
import app.data.repository.UserRepository2
import app.login.watchers.SplashViewModel as LoginViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule1 : Lambda<LoginViewModel>(2), Function2<Scope, a, LoginViewModel> {
  /**
   * Takes UserRepository2, not app.data.repository's UserRepository, plus AuthRepository and
   * SettingsPrefs, in that positional order.
   */
  override fun invoke(scope: Scope, it: a): LoginViewModel = LoginViewModel(
      scope.get(UserRepository2::class, null, null),
      scope.get(AuthRepository::class, null, null),
      scope.get(SettingsPrefs::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$1` = ViewModelModule1
