/*
 * Builds CountryCodeViewModel from the RelationshipDataSource in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.RelationshipDataSource
import app.countrycode.CountryCodeViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule12 : Lambda<CountryCodeViewModel>(2), Function2<Scope, a,
    CountryCodeViewModel> {
  /**
   * Its one lookup passes no qualifier and no parameters; RelationshipRepository would be a
   * different type and would not match.
   */
  override fun invoke(scope: Scope, it: a): CountryCodeViewModel =
      CountryCodeViewModel(
          scope.get(RelationshipDataSource::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$12` = ViewModelModule12
