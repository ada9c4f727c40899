/*
 * Builds a NotificationRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.NotificationRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule15 : Lambda<NotificationRepository>(2), Function2<Scope, a, NotificationRepository> {
  /**
   * NotificationListRepository, built by RepositoryModule29, is a separate type with the same
   * inputs; SettingsViewModel asks for this one, NotificationViewModel for the list one.
   */
  override fun invoke(scope: Scope, it: a): NotificationRepository =
      NotificationRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$15` = RepositoryModule15
