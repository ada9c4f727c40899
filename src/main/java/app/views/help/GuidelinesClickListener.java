/*
 * Click handler that passes the community guidelines page address to the help activity's openUrl
 * method, which decides how it is shown.
 */
package app.views.help;

import android.view.View;

import me.evtelor.app.views.help.HelpActivity;

public final class GuidelinesClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public GuidelinesClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity activity = this.activity;
        activity.openUrl("https://company.example/guidelines.html");
    }
}
