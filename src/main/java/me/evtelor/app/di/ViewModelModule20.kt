/*
 * Builds DeleteAccountViewModel from the AccountRepository and ResultRepository in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.AccountRepository
import app.data.repository.ResultRepository
import app.deleteaccount.DeleteAccountViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule20 : Lambda<DeleteAccountViewModel>(2), Function2<Scope, a,
    DeleteAccountViewModel> {
  /**
   * AccountRepository comes first, then ResultRepository; both lookups take the unnamed definition
   * of their type.
   */
  override fun invoke(scope: Scope, it: a): DeleteAccountViewModel =
      DeleteAccountViewModel(
          scope.get(AccountRepository::class, null, null),
          scope.get(ResultRepository::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$20` = ViewModelModule20
