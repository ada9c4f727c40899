/*
 * Bundles four repositories resolved from the Koin scope into one RelationRepositories value.
 */
package me.evtelor.app.di

import app.data.repository.ChatRepository
import app.data.repository.FriendshipRepository
import app.data.repository.UserActionRepository
import app.data.repository.UserProfileRepository
import app.relations.RelationRepositories
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as a

/**
 * View models that take RelationRepositories, such as UserProfileViewModel and
 * DiscoveryRefreshViewModel, receive all four repositories through this single lookup.
 */
object UseCasesModule1 : Lambda<RelationRepositories>(2), Function2<Scope, a, RelationRepositories> {
  /**
   * Arguments go in constructor order: UserProfileRepository, ChatRepository,
   * UserActionRepository, FriendshipRepository. Each comes from its own definition, so any missing
   * one makes the whole bundle fail.
   */
  override fun invoke(scope: Scope, it: a):
      RelationRepositories = RelationRepositories(
      scope.get(UserProfileRepository::class, null, null),
      scope.get(ChatRepository::class, null, null),
      scope.get(UserActionRepository::class, null, null),
      scope.get(FriendshipRepository::class, null, null)
  )
}

/** The name under which ModuleLambda imports this definition. */
typealias `ModulesKt$useCasesModule$1$1` = UseCasesModule1
