/*
 * Builds a FriendsAdapter over three profiles and registers an observer that records every
 * inserted range. It then appends two more profiles and checks the new row count, the single
 * reported range and the id in the last row. The page helper turns bare user ids into Profile
 * lists.
 */
package app.friends;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.evtelor.app.data.network.model.Profile;
import me.evtelor.app.data.network.model.UserProfileDetails;

/** Friends paging: a further page is appended after the rows already shown and reported as such. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FriendsAdapterTest {

    /**
     * Each Profile wraps a UserProfileDetails that has only its user id set. That is enough here
     * because the test reads nothing but ids.
     */
    private static ArrayList<Profile> page(int... ids) {
        ArrayList<Profile> list = new ArrayList<>();
        for (int id : ids) {
            UserProfileDetails details = new UserProfileDetails();
            details.setUserUID(id);
            list.add(new Profile(details));
        }
        return list;
    }

    @Test
    public void nextPageIsInsertedAfterTheShownRows() {
        List<String> changes = new ArrayList<>();
        FriendsAdapter adapter = new FriendsAdapter(RuntimeEnvironment.getApplication(), page(1, 2, 3), null);
        // The observer is registered after the constructor has filled the first three rows, so
        // only the append is recorded, as "start+count".
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes.add(positionStart + "+" + itemCount);
            }
        });
        adapter.appendFriends(page(4, 5));
        assertEquals(5, adapter.getItemCount());
        // "3+2": the two appended rows start at position 3, just after rows 0 to 2, and one
        // notification covers both rows.
        assertEquals(List.of("3+2"), changes);
        // Index 4 is the last row, the second appended profile; the id is compared as a long, so
        // the expected value is 5L.
        assertEquals(5L, adapter.friendsData.get(4).getProfile().getUserUID());
    }
}
