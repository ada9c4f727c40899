/*
 * Builds AccountRecoveryViewModel from three repositories looked up in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.AvailabilityRepository
import app.data.repository.EntityUpdateRepository
import app.data.repository.PasswordResetRepository
import app.accountrecovery.observers.AccountRecoveryViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule2 : Lambda<AccountRecoveryViewModel>(2), Function2<Scope, a,
    AccountRecoveryViewModel> {
  /**
   * Order follows the constructor: PasswordResetRepository, EntityUpdateRepository,
   * AvailabilityRepository. All three are built from NetworkService and AppExecutors, so those two
   * definitions must resolve first.
   */
  override fun invoke(scope: Scope, it: a): AccountRecoveryViewModel
      = AccountRecoveryViewModel(
      scope.get(PasswordResetRepository::class, null, null),
      scope.get(EntityUpdateRepository::class, null, null),
      scope.get(AvailabilityRepository::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$2` = ViewModelModule2
