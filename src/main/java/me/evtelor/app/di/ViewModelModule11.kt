/*
 * Builds ProfileEditViewModel from five scope lookups covering profile, relationship, service,
 * preference and auth dependencies.
 */
package me.evtelor.app.di

import app.data.prefs.SettingsPrefs
import app.data.repository.AuthRepository
import app.data.repository.RelationshipRepository
import app.data.repository.ServiceHolder
import app.data.repository.UserProfileRepository
import app.editprofile.observers.ProfileEditViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

object ViewModelModule11 : Lambda<ProfileEditViewModel>(2), Function2<Scope, a,
    ProfileEditViewModel> {
  /**
   * Order follows the constructor: UserProfileRepository, RelationshipRepository, ServiceHolder,
   * SettingsPrefs, AuthRepository. RelationshipRepository is used here rather than
   * RelationshipDataSource, and each lookup takes the unnamed definition of its type.
   */
  override fun invoke(scope: Scope, it: a): ProfileEditViewModel =
      ProfileEditViewModel(
          scope.get(UserProfileRepository::class, null, null),
          scope.get(RelationshipRepository::class, null, null),
          scope.get(ServiceHolder::class, null, null),
          scope.get(SettingsPrefs::class, null, null),
          scope.get(AuthRepository::class, null, null)
      )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$viewModelModule$1$11` = ViewModelModule11
