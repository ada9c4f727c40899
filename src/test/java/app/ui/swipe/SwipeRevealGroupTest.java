/*
 * Checks SwipeRevealGroup on real notification rows. With singleOpen set, opening one bound row
 * closes the other. A new layout bound to a key whose row is open comes up open. closeAll closes
 * every bound row. The rows are inflated, measured and laid out by hand so each swipe layout has a
 * size to open within.
 */
package app.ui.swipe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.evtelor.app.R;
import me.evtelor.app.utils.swipereveal.SwipeRevealLayout;

/** Swiped rows of the notification and thread lists: only one stays open, and state follows the key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeRevealGroupTest {

    /**
     * The layout's root must be a SwipeRevealLayout, or the cast fails. Measuring at exactly 320
     * wide, with the height left to the content, then laying out, gives the row real bounds before
     * any open.
     */
    private static SwipeRevealLayout row(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_item_general, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 320, view.getMeasuredHeight());
        return (SwipeRevealLayout) view;
    }

    @Test
    public void openingOneRowClosesTheOther() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeRevealGroup group = new SwipeRevealGroup();
        group.singleOpen = true;
        SwipeRevealLayout first = row(context);
        SwipeRevealLayout second = row(context);
        group.bindLayout(first, "0");
        group.bindLayout(second, "1");

        // Each open is checked at once, with no looper idling, so with this argument the state
        // changes within the call.
        first.open(false);
        assertTrue(first.isOpened());
        second.open(false);
        assertTrue(second.isOpened());
        assertFalse(first.isOpened());

        // A recycled row bound to an open key opens again; closeAll closes every row.
        SwipeRevealLayout recycled = row(context);
        // Key "1" is still bound to second, which is open, and the new layout takes that open
        // state over on binding.
        group.bindLayout(recycled, "1");
        assertTrue(recycled.isOpened());
        group.closeAll();
        assertFalse(recycled.isOpened());
    }
}
