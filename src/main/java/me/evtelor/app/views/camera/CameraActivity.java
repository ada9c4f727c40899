/*
 * Hosts a single camera or gallery screen in one fragment container, chosen by the "destination"
 * string extra. Any value other than the four named ones, including a missing extra, opens the
 * multi-select gallery. CameraLauncher builds the intent that carries the destination and
 * selection limit and starts it for result. While its receiver is registered, the activity
 * finishes itself when a local "HIDE_ACTIVITY" broadcast arrives. It also finishes when a screen
 * it launched returns RESULT_OK, and it hands that same data back to its own caller.
 */
package me.evtelor.app.views.camera;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.camera.callbacks.CameraFragment2;
import app.ui.LoadingDialogActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.local.MediaDetails;
import timber.log.Timber;

public final class CameraActivity extends LoadingDialogActivity {
    /**
     * Finishes this activity when a "HIDE_ACTIVITY" broadcast arrives. It is registered in
     * onResume and unregistered in onDestroy, so it only reacts while the activity is resumed or
     * later.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("broadcastReceiver triggered");
            CameraActivity.this.finish();
        }
    };
    public static ArrayList<MediaDetails> selectedMedia;
    public static int selectionLimit;
    public static final CameraActivity.CameraLauncher launcher =
            new CameraActivity.CameraLauncher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String destination;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_acitvity);
        // The window and decor view are null-checked before the light status and navigation bar
        // flags are applied, so the system bar icons are drawn dark.
        Window w = this.getWindow();
        View decorView = null;
        if (w == null) {
            decorView = null;
        } else {
            decorView = w.getDecorView();
        }
        if (decorView != null) {
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        }
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Example: "GALLERY" opens a single-select ImageGalleryFragment, while null or "PHOTOS"
        // falls through to the multi-select gallery with the limit taken from the intent.
        destination = this.getIntent().getStringExtra("destination");
        if ("CAMERA".equals(destination)) {
            Fragment cameraProfileFragment = new ProfileCameraFragment();
            showFragment(cameraProfileFragment,"ProfileCameraFragment");

        } else if ("FULL_SCREEN_CAMERA".equals(destination)) {
            Fragment fullscreenCameraView = new FullscreenCameraView();
            this.showFragment(fullscreenCameraView,"FullscreenCameraView");
        } else if ("CHAT_CAMERA".equals(destination)) {
            Fragment cameraFragment2 = new CameraFragment2();
            this.showFragment(cameraFragment2, "ChatCameraView");
        } else if ("GALLERY".equals(destination)) {
            Fragment imageGalleryFragment = new ImageGalleryFragment();
            Bundle args = new Bundle();
            args.putBoolean("isMultiSelect", false);
            imageGalleryFragment.setArguments(args);
            showFragment(imageGalleryFragment,"ImageGalleryFragment");
        } else {
            Fragment fullImageGalleryFragment = new ImageGalleryFragment();
            Bundle args = new Bundle();
            args.putBoolean("isMultiSelect", true);
            // If the launcher did not put a selectionLimit extra, the limit is 1.
            args.putInt("selectionLimit",this.getIntent().getIntExtra("selectionLimit", 1 ));
            fullImageGalleryFragment.setArguments(args);
            showFragment(fullImageGalleryFragment, "FullImageGalleryFragment");
        }

    }

    /**
     * Replace removes any fragment already in the container, so only one screen is shown. The tag
     * lets the fragment be found later by name. commit schedules the change and does not run it at
     * once.
     */
    public final void showFragment(Fragment fragment, String mTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, mTag);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The slide-down exit animation is set before the default back handling closes the
        // activity.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("broadcastReceiver registered");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.closeReceiver, new IntentFilter("HIDE_ACTIVITY"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("broadcastReceiver unregistered");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.closeReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult ====> ");
        // Only RESULT_OK results are passed up, for example from ImagePreviewActivity, which
        // FullscreenCameraView starts through this activity with request code 5006. Cancelled or
        // other results leave the camera screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public static final class CameraLauncher {

        // Mask bit 4 falls back to request code 5002, bit 8 to a selection limit of 1.
        public static void startWithDefaults(CameraActivity.CameraLauncher launcher, String destination,
                                             Activity context, int resultCode, int selectionLimit, int defaultsMask) {
            // Example: mask 12 with resultCode 7 and selectionLimit 3 becomes start(destination,
            // context, 5002, 1), while mask 4 gives 5002 and 3. Mask 0 passes both values through
            // unchanged.
            launcher.start(destination, context, (defaultsMask & 4) != 0 ? 5002 : resultCode,
                    (defaultsMask & 8) != 0 ? 1 : selectionLimit);
        }

        /**
         * The resultCode parameter is used as the request code, so the caller's onActivityResult
         * sees it as requestCode.
         */
        public final void start(String destination,
                                Activity context, int resultCode, int selectionLimit) {
            // The animation bundle is built but not passed to startActivityForResult.
            Bundle animation = ActivityOptions.makeCustomAnimation(context,
                    R.anim.bottom_up, R.anim.nothing).toBundle();
            Intent intent = new Intent(context, CameraActivity.class);
            intent.putExtra("destination", destination);
            // Read back in onCreate, but only in the multi-select gallery branch. Other
            // destinations ignore it.
            intent.putExtra("selectionLimit", selectionLimit);
            context.startActivityForResult(intent, resultCode);
        }


    }
}
