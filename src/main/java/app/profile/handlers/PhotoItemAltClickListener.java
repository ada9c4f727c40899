/*
 * Click handler for one photo item. The position is fixed when the handler is created, and the
 * adapter's listener is read again on every click.
 */
package app.profile.handlers;

import android.view.View;

import me.evtelor.app.views.profile.ProfilePhotoListAdapter;

/**
	 * Passes the tapped position to the adapter's photo click listener.
	 */
public final class PhotoItemAltClickListener implements View.OnClickListener {
	public final ProfilePhotoListAdapter adapter;
	public final int position;

	public PhotoItemAltClickListener(ProfilePhotoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.listener.onPhotoClick(this.position);
	}
}
