/*
 * Click handler on the user profile screen that opens the friends list for the shown user. It
 * reads the activity's fields when the click happens, so the values sent are the current ones.
 */
package app.profile.handlers;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.friends.FriendsListActivity;
import me.evtelor.app.views.profile.UserProfileActivity;

/**
	 * Opens the friends list for the shown user, passing the user ID and the common friends count.
	 */
public final class FriendsListClickListener implements View.OnClickListener {
	public final UserProfileActivity activity;

	public FriendsListClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		UserProfileActivity activity = this.activity;
		long userId = activity.userId;
		// The commonFriends extra comes from the activity's lastPosition field as it stands at
		// click time.
		int commonFriends = activity.lastPosition;
		Intent intent = new Intent(activity, FriendsListActivity.class);
		intent.putExtra("mode", 1);
		intent.putExtra("userID", userId);
		intent.putExtra("commonFriends", commonFriends);
		// The new screen slides in right to left, and the outgoing screen uses the nothing
		// animation.
		Bundle bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.right_to_left, R.anim.nothing).toBundle();
		activity.startActivity(intent, bundle);
	}
}
