/*
 * Builds FeedbackViewModel from the ResultRepository in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.ResultRepository
import app.views.feedback.FeedbackViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule22 : Lambda<FeedbackViewModel>(2), Function2<Scope, a, FeedbackViewModel>
{
  /**
   * ResultRepository is shared with DeleteAccountViewModel; the DefinitionParameters argument is
   * never read.
   */
  override fun invoke(scope: Scope, it: a): FeedbackViewModel =
      FeedbackViewModel(
          scope.get(ResultRepository::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$22` = ViewModelModule22
