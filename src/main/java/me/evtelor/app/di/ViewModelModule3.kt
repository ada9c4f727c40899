/*
 * Builds SignUpViewModel from the AppRepository and AvailabilityRepository in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.AppRepository
import app.data.repository.AvailabilityRepository
import app.signup.SignUpViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule3 : Lambda<SignUpViewModel>(2), Function2<Scope, a, SignUpViewModel> {
  /**
   * AppRepository comes first, then AvailabilityRepository; each lookup passes no qualifier and no
   * parameters.
   */
  override fun invoke(scope: Scope, it: a): SignUpViewModel =
      SignUpViewModel(
          scope.get(AppRepository::class, null, null),
          scope.get(AvailabilityRepository::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$3` = ViewModelModule3
