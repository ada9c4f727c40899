/*
 * Click handler for the bio link's text view: it reads the clicked view's text as a link, adds
 * https when there is no scheme, and opens it in whichever app can view it. The clicked view must
 * be a TextView, or the cast throws.
 */
package app.core.shared.views.profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import me.evtelor.app.views.profile.UserProfileActivity;

/**
 * Opens the link shown in the profile's bio link line.
 */
public final class BioLinkClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;

    public BioLinkClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Links are saved without their scheme, so one without a scheme opens as https.
        Uri uri = Uri.parse(((TextView) v).getText().toString());
        // A bare host name has no scheme, so it gets the https prefix.
        if (uri.getScheme() == null) {
            uri = Uri.parse("https://" + uri);
        }
        try {
            // When no app can open the link, the click does nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
