/*
 * Binds a NotificationAdapter over two notifications in a real RecyclerView: an unseen
 * PROFILE_VIEWED and a seen FRIEND_REQUEST. It checks the footer row and that onNotificationSeen
 * fires once, for the unseen row only, even after a rebind. It also checks which listener method
 * each tap reaches. The listener records every callback into calls as a label plus the
 * notification id, with the labels as written in the listener.
 */
package app.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ui.ListOnScreenKt;
import me.evtelor.app.R;
import me.evtelor.app.data.network.model.NotificationDetails;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.enum_.Notification;

/**
 * The notification rows: one row per notification plus the footer, unseen rows reported once,
 * and the row taps reaching the screen's callbacks (open profile, accept, delete).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationAdapterTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The source user's id is 100 plus the notification id, so item 1 comes from user 101, and the
     * two kinds of ids never coincide.
     */
    private static NotificationDetails item(int id, int type, boolean seen) {
        UserProfileDetails source = new UserProfileDetails();
        source.setUserUID(100L + id);
        source.setFullName("User " + id);
        return new NotificationDetails("2026-12-15T05:00:00.000000+00:00", id, seen, type, "content " + id, source, null, null);
    }

    @Test
    public void rowsReportSeenOnceAndRouteTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set before any row is inflated, because AppCompat widgets need
        // it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ArrayList<NotificationDetails> items = new ArrayList<>();
        items.add(item(1, Notification.PROFILE_VIEWED.getTypeID(), false));
        items.add(item(2, Notification.FRIEND_REQUEST.getTypeID(), true));
        NotificationAdapter adapter = new NotificationAdapter(activity, items, new NotificationAdapter.NotificationListener() {
            @Override public void onProfileClicked(NotificationDetails d) { calls.add("chat " + d.getId()); }
            @Override public void onMarkedSeen(NotificationDetails d) { calls.add("accept " + d.getId()); }
            @Override public void onPhotoClicked(NotificationDetails d) { calls.add("photo " + d.getId()); }
            @Override public void onDeleteRequested(NotificationDetails d, int index) { calls.add("delete " + d.getId() + " at " + index); }
            @Override public void onNotificationSeen(NotificationDetails d) { calls.add("seen " + d.getId()); }
            @Override public void onDismissed(NotificationDetails d) { calls.add("profile " + d.getId()); }
        });
        // At 1200 px the list is tall enough for both rows and the footer to be laid out and
        // bound.
        RecyclerView list = ListOnScreenKt.showInList(activity, adapter, 1200);

        // Two notifications plus the footer give 3 rows.
        assertEquals(3, adapter.getItemCount());
        assertEquals(Notification.FOOTER.getTypeID(), adapter.getItemViewType(2));
        // Binding alone reports only item 1, because item 2 is already seen.
        assertEquals(List.of("seen 1"), calls);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding every row reports nothing new, so an unseen row is reported only once.
        assertEquals(List.of("seen 1"), calls);

        // Tapping the first row's container reaches onDismissed, which is recorded as "profile 1".
        View general = list.getLayoutManager().findViewByPosition(0);
        general.findViewById(R.id.notificationContainer).performClick();
        View request = list.getLayoutManager().findViewByPosition(1);
        // The request row's icon reaches onMarkedSeen, which is recorded as "accept 2".
        request.findViewById(R.id.imageIconFr).performClick();
        // The delete icon acts only once the row is swiped open.
        request.findViewById(R.id.deleteIconFr).performClick();
        // The first tap on the delete icon left the row closed and recorded nothing.
        assertFalse(((NotificationViewHolder2) list.getChildViewHolder(request)).swipeLayout.isOpened());
        ((NotificationViewHolder2) list.getChildViewHolder(request)).swipeLayout.open(false);
        // Once the row is open, the delete reports the notification together with its adapter
        // position, 1.
        request.findViewById(R.id.deleteIconFr).performClick();
        // The order of calls shows exactly one seen report and then the three taps as they
        // happened.
        assertEquals(List.of("seen 1", "profile 1", "accept 2", "delete 2 at 1"), calls);
    }
}
