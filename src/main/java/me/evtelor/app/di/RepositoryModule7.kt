/*
 * Builds an AccountRepository from NetworkService, AppExecutors and SettingsPrefs in the Koin
 * scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AccountRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule7 : Lambda<AccountRepository>(2), Function2<Scope, a, AccountRepository> 
{
  /**
   * Arguments are passed positionally in constructor order. DeleteAccountViewModel and
   * HelpViewModel both request this type, so a failed lookup here stops both.
   */
  override fun invoke(scope: Scope, it: a): AccountRepository =
      AccountRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null),
          scope.get(SettingsPrefs::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$7` = RepositoryModule7
