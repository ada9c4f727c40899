/*
 * Builds a UserRepository2 from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.UserRepository2
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule6 : Lambda<UserRepository2>(2), Function2<Scope, a, UserRepository2> {
  /**
   * A different type from app.data.repository's UserRepository; the login view model asks for this
   * one, AccountSettingsViewModel for the other.
   */
  override fun invoke(scope: Scope, it: a): UserRepository2 =
      UserRepository2(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$6` = RepositoryModule6
