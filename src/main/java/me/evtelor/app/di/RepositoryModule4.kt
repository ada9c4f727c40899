/*
 * Builds the AppExecutors that the repository definitions look up.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule4 : Lambda<AppExecutors>(2), Function2<Scope, a, AppExecutors> {
  /**
   * Takes no dependencies and reads neither argument; each invoke constructs a new AppExecutors.
   */
  override fun invoke(scope: Scope, it: a):
      AppExecutors = AppExecutors()
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$4` = RepositoryModule4
