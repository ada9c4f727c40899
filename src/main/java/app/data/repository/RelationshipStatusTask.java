/*
 * Sets a captured RelationshipStatusData on a MutableLiveData supplied by the caller.
 * MutableLiveData.setValue must run on the main thread, and the raw field type lets a LiveData of
 * any element type be passed in.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.RelationshipStatusData;

public final class RelationshipStatusTask
implements Runnable {
    public final MutableLiveData callbackData;
    public final RelationshipStatusData item;

    public RelationshipStatusTask(MutableLiveData mutableLiveData, RelationshipStatusData relationshipStatusData) {
        this.callbackData = mutableLiveData;
        this.item = relationshipStatusData;
    }

    @Override
    public final void run() {
        MutableLiveData photoTilesCallbackData = this.callbackData;
        RelationshipStatusData item = this.item;
        photoTilesCallbackData.setValue(item);
    }
}
