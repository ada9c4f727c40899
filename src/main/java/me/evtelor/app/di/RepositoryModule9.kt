/*
 * Builds an AvailabilityRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.AvailabilityRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule9 :  Lambda<AvailabilityRepository>(2), Function2<Scope, a, AvailabilityRepository> {
  /**
   * Requested by AccountRecoveryViewModel, SignUpViewModel and AccountSettingsViewModel, each at a
   * different argument position.
   */
  override fun invoke(scope: Scope, it: a): AvailabilityRepository =
      AvailabilityRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$9` = RepositoryModule9
