/*
 * Builds ReactionViewModel from the PhotoTilesRepository in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.PhotoTilesRepository
import app.gallery.ReactionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule18 : Lambda<ReactionViewModel>(2), Function2<Scope, a, ReactionViewModel> 
{
  /**
   * A single lookup with no qualifier and no parameters; the DefinitionParameters argument is
   * unused.
   */
  override fun invoke(scope: Scope, it: a):
      ReactionViewModel = ReactionViewModel(
      scope.get(PhotoTilesRepository::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$18` = ViewModelModule18
