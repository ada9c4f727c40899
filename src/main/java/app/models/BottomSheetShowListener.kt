/*
 * Opens a bottom sheet dialog fully expanded: when it is shown, its sheet behavior is set to
 * expanded and an ExpandOnDragCallback built on that same behavior is registered.
 */
package app.models

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.evtelor.app.R

class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Works only with BottomSheetDialog; any other dialog fails this cast.
        val d = di as BottomSheetDialog
        val bottomSheet: FrameLayout? = d.findViewById(R.id.design_bottom_sheet)

        val bsb = BottomSheetBehavior.from(bottomSheet!!)
        bsb.state = BottomSheetBehavior.STATE_EXPANDED    //set initial state to expanded

        // registers a state callback on the sheet behaviour
        bsb.addBottomSheetCallback(ExpandOnDragCallback(bsb))

    }

    companion object {

        val instance = BottomSheetShowListener()
    }
}
