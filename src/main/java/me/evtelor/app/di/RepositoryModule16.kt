/*
 * Builds a TokenRepository from NetworkService, AppExecutors and SettingsPrefs looked up in the
 * Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.TokenRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule16 : Lambda<TokenRepository>(2), Function2<Scope, a, TokenRepository> 
{
  /**
   * Resolving SettingsPrefs pulls in RepositoryModule2's definition and its context; a missing
   * definition for any of the three types makes scope.get throw before construction.
   */
  override fun invoke(scope: Scope, it: a): TokenRepository =
      TokenRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null),
          scope.get(SettingsPrefs::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$16` = RepositoryModule16
