/*
 * Click handler that asks the help activity to open the privacy policy page address through its
 * openUrl method.
 */
package app.views.help;

import android.view.View;

import me.evtelor.app.views.help.HelpActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public PrivacyPolicyClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity activity = this.activity;
        activity.openUrl("https://company.example/privacy_policy.html");
    }
}
