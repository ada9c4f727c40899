/*
 * Builds a PasswordResetRepository from the NetworkService and AppExecutors held by the Koin
 * scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.PasswordResetRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

/**
 * Lambda(2) declares arity two, matching the Function2 shape Koin expects of a definition.
 */
object RepositoryModule10 : Lambda<PasswordResetRepository>(2), Function2<Scope, a, PasswordResetRepository> {
  /**
   * Each scope.get passes no qualifier and no parameters, so it takes the unnamed definition of
   * that type; Koin throws if none exists, and the constructor then never runs.
   */
  override fun invoke(scope: Scope, it: a): PasswordResetRepository =
      PasswordResetRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$10` = RepositoryModule10
