/*
 * Bundles four repositories into one immutable object so they can be passed around as a unit. The
 * field names differ from the types: the chat repository is held as blockUserRepository, the
 * user-action repository as unFriendRepository, and the friendship repository as
 * friendRequestRepository.
 */
package app.relations;

import app.data.repository.ChatRepository;
import app.data.repository.FriendshipRepository;
import app.data.repository.UserActionRepository;
import app.data.repository.UserProfileRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RelationRepositories {
  public final ChatRepository blockUserRepository;
  public final FriendshipRepository friendRequestRepository;
  public final UserActionRepository unFriendRepository;
  public final UserProfileRepository userProfileRepository;

  /**
   * The parameter order differs from the field order: profile, chat, user-action, then friendship
   * repository.
   */
  public RelationRepositories(UserProfileRepository userProfileRepository,
      ChatRepository blockUserRepository, UserActionRepository unFriendRepository,
      FriendshipRepository friendRequestRepository) {
    // All four must be non-null; the first null throws before any field is assigned.
    Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
    Intrinsics.checkNotNullParameter(blockUserRepository, "blockUserRepository");
    Intrinsics.checkNotNullParameter(unFriendRepository, "unFriendRepository");
    Intrinsics.checkNotNullParameter(friendRequestRepository, "friendRequestRepository");
    this.userProfileRepository = userProfileRepository;
    this.blockUserRepository = blockUserRepository;
    this.unFriendRepository = unFriendRepository;
    this.friendRequestRepository = friendRequestRepository;
  }
}
