/*
 * Colors the message and general notification icons on the home screen from a map of notification
 * settings. Each of the two keys is checked on its own: true sets color_harry, false sets
 * color_murat, and a missing or null entry leaves that icon unchanged.
 */
package app.discovery.refresh;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import app.main.core.binding.ChatBubbleBinding;
import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.R;
import me.evtelor.app.views.home.MainActivity;

public final class NotificationSettingsObserver implements Observer {
    public final MainActivity activity;

    public NotificationSettingsObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        // The observed value must be a HashMap whose message_notification and general_notification
        // values, when present, are Booleans. Any other value type fails with a
        // ClassCastException.
        HashMap map = (HashMap) obj;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The message entry is handled first. A missing message entry does not stop the general
        // entry below from being applied.
        if (map.get("message_notification") != null) {
            if (((Boolean) map.get("message_notification")).booleanValue()) {
                ChatBubbleBinding  activityMainBinding = activity.activityMainBinding;
                // Each branch reads the binding again and throws if it has not been set, so this
                // observer needs the layout binding to exist before any value arrives.
                if (activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                    throw null;
                }
                activityMainBinding.messageIcon.setColorFilter(activity.getColor(R.color.color_harry));
            } else {
                ChatBubbleBinding activityMainBinding2 = activity.activityMainBinding;
                if (activityMainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                    throw null;
                }
                activityMainBinding2.messageIcon.setColorFilter(activity.getColor(R.color.color_murat));
            }
        }
        // Example: a map holding only general_notification=false skips the message block, passes
        // this check, and sets the general icon to color_murat.
        if (map.get("general_notification") == null) {
            return;
        }
        if (((Boolean) map.get("general_notification")).booleanValue()) {
            ChatBubbleBinding activityMainBinding3 = activity.activityMainBinding;
            if (activityMainBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                throw null;
            }
            activityMainBinding3.generalIcon.setColorFilter(activity.getColor(R.color.color_harry));
            return;
        }
        ChatBubbleBinding activityMainBinding4 = activity.activityMainBinding;
        if (activityMainBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
            throw null;
        }
        activityMainBinding4.generalIcon.setColorFilter(activity.getColor(R.color.color_murat));
    }
}
