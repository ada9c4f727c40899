/*
 * Builds a NotificationListRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.NotificationListRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule29 : Lambda<NotificationListRepository>(2), Function2<Scope, a, NotificationListRepository> {
  /**
   * Distinct from NotificationRepository; NotificationViewModel takes this one first, ahead of
   * FriendshipRepository and SettingsPrefs.
   */
  override fun invoke(scope: Scope, it: a):
      NotificationListRepository = NotificationListRepository(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$29` = RepositoryModule29
