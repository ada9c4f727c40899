/*
 * Builds a NetworkRepository from the NetworkService and AppExecutors in the Koin scope.
 */
package me.evtelor.app.di

import app.core.AppExecutors
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkRepository
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule31 : Lambda<NetworkRepository>(2), Function2<Scope, a, NetworkRepository> {
  /**
   * Lives in the network package, not app.data.repository; ChatViewModel takes it as the first of
   * its three arguments.
   */
  override fun invoke(scope: Scope, it: a):
      NetworkRepository = NetworkRepository(
      scope.get(NetworkService::class, null, null),
      scope.get(AppExecutors::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$31` = RepositoryModule31
