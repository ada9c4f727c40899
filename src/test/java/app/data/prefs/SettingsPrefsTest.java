/*
 * Checks SettingsPrefs through its backing SharedPreferences, which the tests reach through the
 * prefs field and the key fields. The first test fills several values, calls clearAll and checks
 * which ones survive. The second test calls each prompt counter once and reads the stored count.
 * Each test builds a fresh SettingsPrefs on the Robolectric application.
 */
package app.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What a logout wipes and keeps, and the counter that limits the Android 12 permission prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsPrefsTest {

    @Test
    public void clearAllKeepsTheUserStateAndTurnsVisibilityOff() {
        SettingsPrefs prefs = new SettingsPrefs(RuntimeEnvironment.getApplication());
        prefs.setUserState("LOGOUT");
        prefs.setBleStatus(true);
        prefs.setSocketStatus(true);
        // The key is written straight into the store, with no setter, so the test shows that
        // clearAll also removes keys that SettingsPrefs has no method for.
        prefs.prefs.edit().putString("fcm_token", "t").apply();

        prefs.clearAll();

        assertEquals("LOGOUT", prefs.getUserState());
        assertFalse(prefs.getBleStatus());
        assertFalse(prefs.prefs.contains(prefs.socketStatusKey));
        assertFalse(prefs.prefs.contains("fcm_token"));
    }

    @Test
    public void permissionPromptCountStartsAtZero() {
        SettingsPrefs prefs = new SettingsPrefs(RuntimeEnvironment.getApplication());
        prefs.recordLocationPermissionRequest();
        // The -1 default tells an absent key from a stored 0: after one recorded request the
        // location count is stored as 0.
        assertEquals(0, prefs.prefs.getInt(prefs.appLocationPermissionCountKey, -1));
        prefs.updateAndroidSDialogState();
        // One call stores 1, so this counter counts from its first call, while the location
        // counter above still reads 0 after one call.
        assertEquals(1, prefs.prefs.getInt(prefs.androidSDialogCountKey, -1));
    }
}
