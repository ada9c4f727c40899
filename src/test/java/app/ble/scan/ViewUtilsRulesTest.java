/*
 * Checks ViewUtils' input validators and its date and time texts while the JVM default zone is
 * fixed to UTC. The @Before hook saves the current default zone and sets UTC, so the expected
 * clock texts do not depend on the machine running the tests. The @After hook puts the saved zone
 * back for later tests in the same JVM. The date tests show two behaviours: a day key keeps the
 * calendar day as written in the timestamp, while a clock time is converted into the default zone.
 */
package app.ble.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The input rules of sign-up, log-in and recovery, and the chat's day and time texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewUtilsRulesTest {
    /**
     * The default zone found before each test, kept so that restore can put it back.
     */
    private TimeZone saved;

    @Before
    public void zone() {
        saved = TimeZone.getDefault();
        // With UTC as the default zone, 01:30 at +05:30 becomes 20:00 on the previous day, which
        // is what the time assertion on 71 expects.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void validatorsAcceptOnlyWellFormedInput() {
        assertFalse(ViewUtils.isValidPassword(null));
        // Seven characters fail and eight pass, so the accepted length starts at eight.
        assertFalse(ViewUtils.isValidPassword("1234567"));
        assertTrue(ViewUtils.isValidPassword("12345678"));

        assertTrue(ViewUtils.isValidEmail("ana.b@mail.example.com"));
        assertFalse(ViewUtils.isValidEmail("ana.b@"));
        assertFalse(ViewUtils.isValidEmail(""));
        assertFalse(ViewUtils.isValidEmail(null));

        // Seven digits pass and six fail. Brackets, spaces and dashes are accepted around the
        // digits, a letter among them is rejected, and sixteen digits are too many.
        assertTrue(ViewUtils.isValidMobileNumber("5551234"));
        assertFalse(ViewUtils.isValidMobileNumber("555123"));
        assertTrue(ViewUtils.isValidMobileNumber("(555) 123-4567"));
        assertFalse(ViewUtils.isValidMobileNumber("555-12a4"));
        assertFalse(ViewUtils.isValidMobileNumber("1234567890123456"));

        assertTrue(ViewUtils.isValidURL("https://site.example/me"));
        assertFalse(ViewUtils.isValidURL("not a link"));
    }

    @Test
    public void dayKeyKeepsTheMessagesOwnDate() {
        // 01:30 at +05:30 is still the previous day in UTC; the key must stay the written day,
        // which is what the stored message timestamps begin with.
        assertEquals("2024-03-05", ViewUtils.formatDate("2024-03-05T01:30:00.000000+05:30"));
        // A UTC time near midnight keeps its own day.
        assertEquals("2024-03-05", ViewUtils.toDateString("2024-03-05T23:59:59Z"));
        // The app's own stamp of a message it sends, as its SimpleDateFormat writes it.
        assertEquals("2024-03-05", ViewUtils.formatDate("2024-03-05T01:30:00.000123+0530"));
        // Null gives an empty string instead of an exception.
        assertEquals("", ViewUtils.toDateString(null));
        // Text that cannot be parsed comes back unchanged.
        assertEquals("garbled", ViewUtils.formatDate("garbled"));
    }

    @Test
    public void timesShowInTheLocalZone() {
        // 01:30 at +05:30 is 20:00 UTC, shown on a 12-hour clock as 08:00 PM.
        assertEquals("08:00 PM", ViewUtils.formatTimestamp("2024-03-05T01:30:00+05:30"));
        // Today's date in UTC makes formatTime show only the clock. A timestamp from another day,
        // as on 74, shows day and month instead.
        String today = LocalDate.now(ZoneId.of("UTC")) + "T09:05:00Z";
        assertEquals("09:05 AM", ViewUtils.formatTime(today));
        assertEquals("05 Mar", ViewUtils.formatTime("2020-03-05T09:05:00Z"));
    }
}
