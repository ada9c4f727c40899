/*
 * Builds BlockedUsersViewModel from FriendsRepository3, ChatRepository and BleDeviceManager in the
 * Koin scope.
 */
package me.evtelor.app.di

import chat.ble.BleDeviceManager
import app.data.repository.ChatRepository
import app.data.repository.FriendsRepository3
import me.evtelor.app.views.blockeduser.ui.BlockedUsersViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule10 : Lambda<BlockedUsersViewModel>(2), Function2<Scope, a,
    BlockedUsersViewModel> {
  /**
   * FriendsRepository3 is requested here, not FriendsRepository or FriendsRepository2.
   * BleDeviceManager comes last and depends on the context that ViewUtils gives RepositoryModule5.
   */
  override fun invoke(scope: Scope, it: a):
      BlockedUsersViewModel = BlockedUsersViewModel(
      scope.get(FriendsRepository3::class, null, null),
      scope.get(ChatRepository::class, null, null),
      scope.get(BleDeviceManager::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$10` = ViewModelModule10
