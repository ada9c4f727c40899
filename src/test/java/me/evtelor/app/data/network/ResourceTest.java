/*
 * Checks how Resource values are built and compared, and fixes the Status ordinals that other code
 * switches on. The first test builds error, loading and success values through the factories and
 * reads back status, code, message and data. The second pins the position of six Status constants.
 */
package me.evtelor.app.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import me.evtelor.app.enum_.Status;

import org.junit.Test;

/** The states the observers branch on, and the equality the loader skips repeats by. */
public class ResourceTest {

    @Test
    public void errorsCarryTheirCodeAndState() {
        // The three-argument error keeps the data it is given and sets the status to ERROR.
        Resource<String> plain = Resource.error("cached", "System Error", 500);
        assertEquals(Status.ERROR, plain.getStatus());
        assertEquals(500, plain.getErrorCode());
        assertEquals("cached", plain.getData());

        Resource<String> conflict = Resource.Companion.error(null, "token", 409, Status.CONFLICT);
        assertEquals(Status.CONFLICT, conflict.getStatus());
        assertEquals("token", conflict.getMessage());

        assertEquals(Status.LOADING, Resource.loading(null).getStatus());
        assertEquals(Status.SUCCESS, Resource.success("x").getStatus());
        // Values with equal data, message, code and status are equal. Changing the code and status
        // together makes them unequal.
        assertEquals(Resource.error(null, "", 404, Status.NOTFOUND), Resource.error(null, "", 404, Status.NOTFOUND));
        assertNotEquals(Resource.error(null, "", 404, Status.NOTFOUND), Resource.error(null, "", 400, Status.BAD_REQUEST));
    }

    @Test
    public void observersSwitchOnTheseOrdinals() {
        // Moving a constant, or inserting one ahead of these, shifts the ordinals and fails this
        // test. Ordinals 3, 5 and 6 are not pinned.
        assertEquals(0, Status.SUCCESS.ordinal());
        assertEquals(1, Status.ERROR.ordinal());
        assertEquals(2, Status.CONFLICT.ordinal());
        assertEquals(4, Status.ALREADY_HANDLED.ordinal());
        assertEquals(7, Status.BAD_REQUEST.ordinal());
        assertEquals(8, Status.LOADING.ordinal());
    }
}
