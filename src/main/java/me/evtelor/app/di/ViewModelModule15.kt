/*
 * Builds NotificationViewModel from NotificationListRepository, FriendshipRepository and
 * SettingsPrefs in the Koin scope.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.data.repository.FriendshipRepository
import app.data.repository.NotificationListRepository
import app.notification.ui.NotificationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule15 : Lambda<NotificationViewModel>(2), Function2<Scope, a,
    NotificationViewModel> {
  /**
   * Takes NotificationListRepository, not NotificationRepository, which SettingsViewModel uses.
   * Arguments are positional in constructor order.
   */
  override fun invoke(scope: Scope, it: a): NotificationViewModel =
      NotificationViewModel(
          scope.get(NotificationListRepository::class, null, null),
          scope.get(FriendshipRepository::class, null, null),
          scope.get(SettingsPrefs::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$15` = ViewModelModule15
