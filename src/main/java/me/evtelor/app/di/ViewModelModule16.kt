/*
 * Builds MediaListViewModel from the context ViewUtils returns for the Koin scope.
 */
package me.evtelor.app.di

import app.ble.scan.ViewUtils
import app.camera.callbacks.MediaListViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule16 : Lambda<MediaListViewModel>(2), Function2<Scope, a,
    MediaListViewModel> {
  /**
   * No scope.get lookup is made and the DefinitionParameters argument is ignored; the context is
   * the only input.
   */
  override fun invoke(scope: Scope, it: a): MediaListViewModel =
      MediaListViewModel(ViewUtils.context(scope))
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$16` = ViewModelModule16
