/*
 * Builds UserProfileViewModel from the RelationRepositories bundle and SettingsPrefs in the Koin
 * scope.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.relations.RelationRepositories
import app.profile.handlers.UserProfileViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule7 : Lambda<UserProfileViewModel>(2), Function2<Scope, a,
    UserProfileViewModel> {
  /**
   * Resolving RelationRepositories runs UseCasesModule1, which in turn looks up four repositories,
   * so this one lookup pulls in the profile, chat, action and friendship definitions.
   */
  override fun invoke(scope: Scope, it: a): UserProfileViewModel =
      UserProfileViewModel(
          scope.get(RelationRepositories::class, null, null),
          scope.get(SettingsPrefs::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$7` = ViewModelModule7
