/*
 * Builds a DataRepository from the SettingsPrefs and NetworkService held by the Koin scope.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.data.repository.DataRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule30 : Lambda<DataRepository>(2), Function2<Scope, a, DataRepository> {
  /**
   * SettingsPrefs comes first and NetworkService second, the reverse of the other repositories,
   * and no AppExecutors is passed; the order follows this constructor.
   */
  override fun invoke(scope: Scope, it: a): DataRepository =
      DataRepository(
          scope.get(SettingsPrefs::class, null, null),
          scope.get(NetworkService::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$30` = RepositoryModule30
