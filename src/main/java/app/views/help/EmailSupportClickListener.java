/*
 * Click handler that starts composing a support email with a fixed recipient and the subject
 * Support Request.
 */
package app.views.help;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.evtelor.app.views.help.HelpActivity;

public final class EmailSupportClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public EmailSupportClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intent intent = new Intent("android.intent.action.SENDTO");
        // ACTION_SENDTO with bare mailto: data limits matches to email apps, and createChooser
        // lets the user pick one each time.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@company.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Support Request");
        activity.startActivity(Intent.createChooser(intent, "Mail via…"));
    }
}
