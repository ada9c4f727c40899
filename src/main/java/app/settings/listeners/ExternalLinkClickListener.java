/*
 * Opens an external web page when clicked, through a plain ACTION_VIEW intent that carries Custom
 * Tabs extras. The extras ask for a visible page title, instant-app support and a custom exit
 * animation, and a session key is added when none is present.
 */
package app.settings.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.settings.SettingsActivity;

/**
 * Listener for handling clicks for external link click listener.
 *
 */
public final class ExternalLinkClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public ExternalLinkClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // These options animate the move from the settings screen into the browser, while the
        // bundle in the extra below is read by the browser when the page is left.
        Bundle bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.activity_entry, R.anim.activity_exit).toBundle();
        // Custom Tabs options for the opened page
        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                ActivityOptions.makeCustomAnimation(
                        activity,
                        R.anim.left_to_right,
                        R.anim.right_to_left).toBundle()
        );
        intent.putExtra(
                "android.support.customtabs.extra.TITLE_VISIBILITY",
                1);
        // Custom Tabs browsers look for the session key, so when it is absent it is added with a
        // null binder, which marks the intent as a Custom Tab request without binding a session.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }
        intent.putExtra(
                "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                true);
        Bundle extras = new Bundle();
        intent.putExtras(extras);
        intent.setData(Uri.parse("https://homepage.example"));
        // ContextCompat.startActivity passes along the options bundle, so the entry and exit
        // animations are applied.
        androidx.core.content.ContextCompat.startActivity(activity, intent, bundle);
    }
}
