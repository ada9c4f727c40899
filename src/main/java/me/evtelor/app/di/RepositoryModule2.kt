/*
 * Builds SettingsPrefs from the context ViewUtils returns for the Koin scope.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.ble.scan.ViewUtils
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule2 : Lambda<SettingsPrefs>(2), Function2<Scope, a, SettingsPrefs> {
  /**
   * Uses no scope.get lookup; every definition that asks for SettingsPrefs reaches this
   * constructor through the ViewUtils.context call.
   */
  override fun invoke(scope: Scope, it: a): SettingsPrefs =
      SettingsPrefs(ViewUtils.context(scope))
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$2` = RepositoryModule2
