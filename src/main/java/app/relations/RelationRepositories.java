package app.relations;

import app.data.repository.ChatRepository;
import app.data.repository.FriendshipRepository;
import app.data.repository.UserActionRepository;
import app.data.repository.UserProfileRepository;

import p.k.b.g_2;

/**
 * Field names do not follow their types: blockUserRepository holds a ChatRepository,
 * friendRequestRepository a FriendshipRepository, unFriendRepository a UserActionRepository.
 */
public final class RelationRepositories {
  public final ChatRepository blockUserRepository;
  public final FriendshipRepository friendRequestRepository;
  public final UserActionRepository unFriendRepository;
  public final UserProfileRepository userProfileRepository;

  /**
   * Parameter order differs from field order. The four types are distinct, so passing two in the
   * wrong order will not compile.
   */
  public RelationRepositories(UserProfileRepository userProfileRepository,
      ChatRepository blockUserRepository, UserActionRepository unFriendRepository,
      FriendshipRepository friendRequestRepository) {
    g_2.e(userProfileRepository, "userProfileRepository");
    g_2.e(blockUserRepository, "blockUserRepository");
    g_2.e(unFriendRepository, "unFriendRepository");
    g_2.e(friendRequestRepository, "friendRequestRepository");
    this.userProfileRepository = userProfileRepository;
    this.blockUserRepository = blockUserRepository;
    this.unFriendRepository = unFriendRepository;
    this.friendRequestRepository = friendRequestRepository;
  }
}
