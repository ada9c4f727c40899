/*
 * Requests BLE permissions from the hosting MainActivity on the first click only, by flipping a
 * BooleanRef flag that every listener sharing the same ref sees.
 */
package app.appstate

import android.view.View
import kotlin.jvm.internal.Ref
import me.evtelor.app.views.home.MainActivity
import me.evtelor.app.views.states.AppStateFragment

class AppStateClickListener(private val isClicked: Ref.BooleanRef, private val fragment: AppStateFragment) :
  View.OnClickListener {

  override fun onClick(view: View?) {
    val isClicked = isClicked

    val fragment = fragment

    // The flag is never reset here, so later clicks do nothing. requireActivity throws if the
    // fragment is detached.
    if (!isClicked.element) {
      val mainActivity = fragment.requireActivity() as MainActivity
      mainActivity.requestBlePermissions()
      isClicked.element = true
    }
  }
}
