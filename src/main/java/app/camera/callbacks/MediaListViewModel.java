/*
 * Lists the device's images from MediaStore, newest added first, as MediaDetails records. getMedia
 * queries once, appends each row to the MediaCache list and keeps that list as its cache. Later
 * calls return the cached list without querying again, as long as it is non-empty.
 */
package app.camera.callbacks;

import android.content.Context;
import android.database.Cursor;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.loader.content.CursorLoader;
import android.net.Uri;
import android.provider.MediaStore;

import app.data.local.cache.MediaCache;

import java.util.ArrayList;

import me.evtelor.app.data.local.MediaDetails;
import kotlin.jvm.internal.Intrinsics;

public final class MediaListViewModel extends ViewModel {
    public MediaListViewModel(Context activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = activity;
        this.repository = new MediaCache();
        this.countData = new MutableLiveData<>();
    }

    public final Context context;
    public final MediaCache repository;
    /**
     * Null until the first load, and afterwards the same list object the repository holds.
     */
    public ArrayList<MediaDetails> mediaCache;
    public final MutableLiveData<Integer> countData;

    public final ArrayList<MediaDetails> getMedia() {
        // Only a non-empty cache is reused, so an empty result triggers a new query on every call.
        if (this.mediaCache != null && this.mediaCache.size() != 0) {
            return this.mediaCache;
        }

        MediaCache cache = this.repository;
        Context activity = this.context;

        Intrinsics.checkNotNullParameter(activity, "activity");
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(collection, "EXTERNAL_CONTENT_URI");
        String[] fields = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATE_MODIFIED
        };

        String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
        CursorLoader cursorLoader = new CursorLoader(activity, collection, fields, null, null, orderBy);
        // loadInBackground runs the query synchronously and blocks the calling thread.
        Cursor cursor = cursorLoader.loadInBackground();

        while (true) {
            // A null cursor ends the loop at once and leaves the list empty.
            if (cursor == null || !cursor.moveToNext()) {
                break;
            }

            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
            int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
            // DATE_MODIFIED holds seconds since the epoch and is read here as an int.
            int dateModified = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));

            MediaDetails media = new MediaDetails(path, false, "", width, height, orientation, dateModified, null, false, null, null, null, null, 8064);
            cache.mediaList.add(media);
        }
        // The cache aliases the repository's list rather than copying it.
        this.mediaCache = cache.mediaList;
        return this.mediaCache;
    }



}
