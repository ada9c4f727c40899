/*
 * Builds a TokenAuthenticator with no dependencies.
 */
package me.evtelor.app.di

import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.TokenAuthenticator
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object RepositoryModule36 :  Lambda<TokenAuthenticator>(2), Function2<Scope, a,
    TokenAuthenticator> {
  /**
   * The scope and the DefinitionParameters argument are both unused; each invoke constructs a new
   * instance.
   */
  override fun invoke(scope: Scope, it: a): TokenAuthenticator =
      TokenAuthenticator()
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$repositoryModule$1$36` = RepositoryModule36
