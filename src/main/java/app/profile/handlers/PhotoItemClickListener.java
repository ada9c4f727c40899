/*
 * Click handler for one photo item. Its position is captured when the handler is built, and each
 * click looks up the adapter's current listener before passing that position to it.
 */
package app.profile.handlers;

import android.view.View;

import me.evtelor.app.views.profile.ProfilePhotoListAdapter;

/**
	 * Passes the tapped position to the adapter's photo click listener.
	 */
public final class PhotoItemClickListener implements View.OnClickListener {
	public final ProfilePhotoListAdapter adapter;
	public final int position;

	public PhotoItemClickListener(ProfilePhotoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.listener.onPhotoClick(this.position);
	}
}
