/*
 * Decides grid column spans for a profile's photo tiles. Every tile takes one column, except that
 * the last tile takes two when the tile count is odd. The tile list is read again from the
 * profile's details on each call, and each call logs the position, the count and the parity.
 */
package app.profile.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.helpers.ProfileUiUtils;

import io.realm.RealmList;

import me.evtelor.app.data.network.model.Data;
import me.evtelor.app.data.network.model.UserProfile;
import me.evtelor.app.data.network.model.UserProfilePhoto;

public final class TileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final UserProfile profile;

    public TileSpanSizeLookup(UserProfile userProfile) {
        this.profile = userProfile;
    }

    @Override
    public int getSpanSize(int position) {
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        StringBuilder builder = ProfileUiUtils.builder("position ===> ", position, " size: ");
        Data details = profile.getDetails();
        // tileCount stays null when details or tiles are missing, and is then logged as "null".
        Integer tileCount = null;
        if (details != null) {
            RealmList<UserProfilePhoto> tiles = details.getTiles();
            if (tiles != null) {
                tileCount = tiles.size();
            }
        }
        StringBuilder message = builder.append(tileCount).append(" div : ");
        int next = position + 1;
        logger.d(message.append(next % 2.0F).toString());
        Data lastDetails = profile.getDetails();
        int span = 1;
        RealmList<UserProfilePhoto> tiles;
        boolean isLastTile;
        if (lastDetails != null && (tiles = lastDetails.getTiles()) != null && position == tiles.size() - 1) {
            isLastTile = true;
        } else {
            isLastTile = false;
        }
        // the last tile spans both columns when it sits alone in its row
        if (isLastTile && next % 2 == 1) {
            logger.d("Two tiles ====> ");
            span = 2;
        } else {
            logger.d("One tiles ====> ");
        }
        return span;
    }
}
