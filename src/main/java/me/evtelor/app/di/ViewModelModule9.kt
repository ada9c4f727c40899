/*
 * Builds FriendsViewModel from FriendsRepository and FriendsRepository2 in the Koin scope.
 */
package me.evtelor.app.di

import app.data.repository.FriendsRepository
import app.data.repository.FriendsRepository2
import app.friends.FriendsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule9 : Lambda<FriendsViewModel>(2), Function2<Scope, a,
    FriendsViewModel> {
  /**
   * The two types are distinct, so each lookup finds its own definition; FriendsRepository comes
   * first to match the constructor.
   */
  override fun invoke(scope: Scope, it: a): FriendsViewModel =
      FriendsViewModel(
          scope.get(FriendsRepository::class, null, null),
          scope.get(FriendsRepository2::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$9` = ViewModelModule9
