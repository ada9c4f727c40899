/*
 * Builds an AuthRepository from three scope lookups: NetworkService, AppExecutors and
 * SettingsPrefs.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AuthRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule11 : Lambda<AuthRepository>(2), Function2<Scope, a, AuthRepository> {
  /**
   * The three values are passed positionally in constructor order. SettingsPrefs is resolved
   * through the scope, and RepositoryModule2 builds one from a context, so this lookup depends on
   * that definition too.
   */
  override fun invoke(scope: Scope, it: a): AuthRepository = AuthRepository(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null),
      scope.get(SettingsPrefs::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$11` = RepositoryModule11
