/*
 * Holds a mutable list of media details that callers read and fill directly.
 */
package app.data.local.cache;

import java.util.ArrayList;

import me.evtelor.app.data.local.MediaDetails;

public final class MediaCache {

    public ArrayList<MediaDetails> mediaList = new ArrayList<>();

}
