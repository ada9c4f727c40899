/*
 * Runs ActionsOverlay.revealDialog on the wrapped dialog view with the background fade on, when
 * the dialog reports it has been shown.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import kotlin.jvm.internal.Ref

class DialogShowListener(
    private val overlay : ActionsOverlay,
    private val dialogViewRef: Ref.ObjectRef<View>,
    private val startTime : Long,
    private val context: Context)
    : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        overlay.revealDialog(dialogViewRef.element!!, true, startTime, context)
    }
}
