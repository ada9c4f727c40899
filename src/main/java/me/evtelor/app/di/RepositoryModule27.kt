/*
 * Builds a ServiceHolder from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import app.data.repository.ServiceHolder
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule27 : Lambda<ServiceHolder>(2), Function2<Scope, a, ServiceHolder> {
  /**
   * Both lookups take the unnamed definitions for their types; ProfileEditViewModel receives the
   * result as its third constructor argument.
   */
  override fun invoke(scope: Scope, it: a):
      ServiceHolder = ServiceHolder(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$27` = RepositoryModule27
