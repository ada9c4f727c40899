/*
 * Builds a BleDeviceManager from the context ViewUtils returns for the Koin scope.
 */
package me.evtelor.app.di

import chat.ble.BleDeviceManager
import app.ble.scan.ViewUtils
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule5 : Lambda<BleDeviceManager>(2), Function2<Scope, a, BleDeviceManager> {
  /**
   * No scope.get lookup is made; BlockedUsersViewModel is the only consumer shown, taking it last.
   */
  override fun invoke(scope: Scope, it: a): BleDeviceManager =
      BleDeviceManager(ViewUtils.context(scope))
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$5` = RepositoryModule5
