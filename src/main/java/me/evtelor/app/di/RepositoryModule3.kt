/*
 * Builds an ErrorInterceptor from the context ViewUtils returns for the Koin scope.
 */
package me.evtelor.app.di

import app.ble.scan.ViewUtils
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.ErrorInterceptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule3 : Lambda<ErrorInterceptor>(2), Function2<Scope, a, ErrorInterceptor>
{
  /**
   * Makes no scope.get lookup and ignores the DefinitionParameters argument; its one input comes
   * from ViewUtils.context.
   */
  override fun invoke(scope: Scope, it: a): ErrorInterceptor =
      ErrorInterceptor(ViewUtils.context(scope))
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$3` = RepositoryModule3
