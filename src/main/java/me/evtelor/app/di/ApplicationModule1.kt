package me.evtelor.app.di

import kotlin.jvm.internal.Lambda
import me.evtelor.app.EvtelorApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ApplicationModule1 : Lambda<EvtelorApplication>(2), Function2<Scope, a, EvtelorApplication> {
  /**
   * Returns the existing EvtelorApplication.instance; neither the scope nor the second argument is
   * read.
   */
  override fun invoke(scope: Scope, it: a): EvtelorApplication =
      EvtelorApplication.instance
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$applicationModule$1$1` = ApplicationModule1
