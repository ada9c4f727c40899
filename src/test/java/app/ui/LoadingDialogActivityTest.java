/*
 * Checks, under Robolectric, the two dialogs that LoadingDialogActivity offers: the message dialog
 * that showDialog builds with an OK button only, and the loading dialog that the activity keeps in
 * its dialog field. Each test builds and sets up a fresh activity. It then inspects the dialog
 * through views found by id, or through that field. The second test also drives the lifecycle
 * through its controller, so the pause comes only after the dialog is shown.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import me.evtelor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The base of every screen: its OK-only message dialog and its single loading dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingDialogActivityTest {

    @Test
    public void okOnlyDialogClosesThenRunsItsCallback() {
        LoadingDialogActivity activity = Robolectric.buildActivity(LoadingDialogActivity.class).setup().get();
        AtomicInteger calls = new AtomicInteger();
        // The message comes first and the title second: the asserts below find the second argument
        // in the title view and the first in the subtitle.
        activity.showDialog("Try again later", "Something went wrong", () -> {
            calls.incrementAndGet();
            return Unit.INSTANCE;
        });

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Something went wrong", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Try again later", ((TextView) shown.findViewById(R.id.subtitle)).getText().toString());
        // GONE rather than INVISIBLE shows that this form of the dialog lays out no NO button at
        // all.
        assertEquals(View.GONE, shown.findViewById(R.id.dialogButtonNO).getVisibility());

        // The checks run straight after the click, with no looper idling, so both the closing and
        // the single callback run within the click itself.
        shown.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(shown.isShowing());
        assertEquals(1, calls.get());
    }

    @Test
    public void loadingDialogIsReusedAndDroppedOnPause() {
        ActivityController<LoadingDialogActivity> controller = Robolectric.buildActivity(LoadingDialogActivity.class).setup();
        LoadingDialogActivity activity = controller.get();
        // The first show goes through the static helper and the second through the instance
        // method, and both must end up with the same dialog field.
        LoadingDialogActivity.showLoadingDialogWithDefaults(activity, false, 1, null);
        Dialog first = activity.dialog;
        assertNotNull(first);
        activity.showLoadingDialog(false);
        // assertSame rather than assertEquals: a second call must reuse the dialog that is already
        // showing instead of stacking a new one.
        assertSame(first, activity.dialog);
        assertTrue(first.isShowing());

        // Pausing must both dismiss the dialog and clear the field.
        controller.pause();
        assertNull(activity.dialog);
        assertFalse(first.isShowing());
    }
}
