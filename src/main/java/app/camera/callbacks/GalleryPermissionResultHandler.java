/*
 * Handles the result of the gallery's storage permission request. Refused permissions are split by
 * whether a rationale may still be shown. Explainable refusals call the fragment's rationale, and
 * the rest open the app's system settings page. When nothing is refused, including an empty
 * result, the fragment loads media from its view model and builds the grid at once, without
 * posting.
 */
package app.camera.callbacks;

import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.evtelor.app.views.camera.ImageGalleryFragment;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;


public final class GalleryPermissionResultHandler implements ActivityResultCallback<Map<String, Boolean>> {

    public final ImageGalleryFragment fragment;

    public GalleryPermissionResultHandler(ImageGalleryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onActivityResult(Map<String, Boolean> o) {
        ImageGalleryFragment fragment = this.fragment;
        Map<String, Boolean> result = (Map<String, Boolean>) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");

        // Keep only the permissions that were not granted
        Map<String, Boolean> notGrantedResults = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // Only false results are kept. For {READ: false, WRITE: true}, notGranted becomes
            // [READ].
            if (!entry.getValue()) {
                notGrantedResults.put(entry.getKey(), entry.getValue());
            }
        }

        List<String> notGranted = new ArrayList<>(notGrantedResults.size());
        for (Map.Entry<String, Boolean> entry : notGrantedResults.entrySet()) {
            notGranted.add(entry.getKey());
        }

        if (!notGranted.isEmpty()) {
            // Group by whether a rationale should be shown
            Map<String, List<String>> statuses = new LinkedHashMap<>();
            for (String permission : notGranted) {
                String key = "EXPLAINED";
                // True means Android still allows an explanation, so the permission goes to
                // "DENIED". False, as after "don't ask again", goes to "EXPLAINED".
                boolean shouldExplain = fragment.shouldShowRequestPermissionRationale(permission);
                if (shouldExplain) {
                    key = "DENIED";
                }
                List<String> group = statuses.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    statuses.put(key, group);
                }
                group.add(permission);
            }

            // Both branches can run for one result: the rationale appears and the settings page is
            // also opened.
            if (statuses.get("DENIED") != null) {
                fragment.showPermissionRationale();
            }

            // Only refusals with no rationale left reach the settings step.
            if (statuses.get("EXPLAINED") == null) {
                return;
            }

            Timber.Tree logger = Timber.asTree();
            Timber.tag("PermissionDebug");
            logger.d("Request Explained");

            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Targets this app's own details page in system settings.
            intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
            fragment.startActivity(intent);
            return;
        }

        Timber.Tree logger = Timber.asTree();
        Timber.tag("PermissionDebug");
        logger.d("All are granted");
        // The media list is set first, so setupGrid runs after the fragment holds the media from
        // the view model.
        fragment.setMediaList(fragment.getViewModel().getMedia());
        fragment.setupGrid();
    }
}
