/*
 * A test helper that places an adapter in a real RecyclerView as the activity's content, so tests
 * can reach bound rows and their child views.
 */
package app.ui

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Shows the adapter in a list of 320 × [height] px as the activity's content, laid out and bound. */
fun showInList(activity: Activity, adapter: RecyclerView.Adapter<*>, height: Int): RecyclerView {
    val list = RecyclerView(activity)
    list.layoutManager = LinearLayoutManager(activity)
    list.adapter = adapter
    // A fixed 320-pixel width and the caller's height bound how many rows get laid out.
    activity.setContentView(FrameLayout(activity).apply { addView(list, FrameLayout.LayoutParams(320, height)) })
    // Idling the main looper runs the pending layout, so the rows are bound before the caller
    // looks for them.
    shadowOf(Looper.getMainLooper()).idle()
    return list
}
