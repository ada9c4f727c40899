/*
 * Checks that VideoPlayerActivity starts playback and that a tap on the player view pauses it and
 * shows the play button and app bar. A click on play must then resume playback and hide both
 * again. The test reads only playWhenReady and view visibility, never whether any media decodes.
 */
package me.evtelor.app.views.videoplayer

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import me.evtelor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The intro video: it starts playing; a tap pauses it and brings back the play button and app bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerTest {
    @Test
    fun aTapTogglesPlaybackAndTheControls() {
        // The intro video's address points at this machine.
        System.setProperty("evtelor.introVideoUrl", java.io.File.createTempFile("intro", ".mp4").toURI().toString())
        // The temporary file is empty. playWhenReady is the requested state, so it holds whether
        // or not the media ever becomes ready.
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val player = activity.exoPlayer!!
        assertTrue(player.playWhenReady)
        // Only an ACTION_UP at (5, 5) is dispatched, with no preceding down event.
        val up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0)
        activity.exoPlayerView.dispatchTouchEvent(up)
        assertFalse(player.playWhenReady)
        assertEquals(View.VISIBLE, activity.exoPlayerPlay.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.appBar).visibility)
        // Play reverses the tap: playback resumes and both controls hide.
        activity.exoPlayerPlay.performClick()
        assertTrue(player.playWhenReady)
        assertEquals(View.GONE, activity.exoPlayerPlay.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.appBar).visibility)
    }
}
