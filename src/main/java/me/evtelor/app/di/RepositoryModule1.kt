/*
 * Supplies the NetworkService that the repository definitions look up, taken from NetworkBuilder
 * instead of being built here.
 */
package me.evtelor.app.di

import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkBuilder
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule1 : Lambda<NetworkService>(2), Function2<Scope, a, NetworkService> {
  /**
   * Reads neither argument and makes no scope lookup; the value is whatever
   * NetworkBuilder.INSTANCE.apiService holds when this runs.
   */
  override fun invoke(scope: Scope, it: a): NetworkService =
      NetworkBuilder.INSTANCE.apiService
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$1` = RepositoryModule1
