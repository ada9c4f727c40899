/*
 * Builds ReportUserViewModel from the ReportRepository in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.ReportRepository
import app.report.ReportUserViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule8 : Lambda<ReportUserViewModel>(2), Function2<Scope, a,
    ReportUserViewModel> {
  /**
   * A single lookup with no qualifier and no parameters; the second argument is not read.
   */
  override fun invoke(scope: Scope,
      it: a): ReportUserViewModel = ReportUserViewModel(
      scope.get(ReportRepository::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$8` = ViewModelModule8
