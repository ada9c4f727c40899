/*
 * Shows a view in a dialog and, once the dialog is on screen, opens it with a circular reveal
 * centred on an anchor view. show() stores the anchor, builds the dialog and registers a
 * DialogShowListener, whose onShow calls revealDialog. revealDialog hides the action row during
 * the 300 ms reveal, shows it again at the end and then schedules dismissRunnable on the shared
 * handler. The anchor and dialog are fields, so a second show() replaces them.
 */
package app.dialog

import timber.log.Timber
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.ViewAnimationUtils
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ble.scan.ViewUtils
import kotlin.jvm.internal.Ref
import kotlin.math.hypot
import me.evtelor.app.R

class ActionsOverlay {

    /**
     * Handler() binds to the constructing thread's looper, so an ActionsOverlay has to be built on
     * a looper thread, usually the main thread.
     */
    private val handler = Handler()
    @JvmField var dialog : Dialog? = null
    @JvmField var anchorView : View? = null
    private var dismissRunnable : Runnable = DismissDialogRunnable(this)

    fun revealDialog(view : View, isBg : Boolean, startTime : Long, context: Context) {
        val popup = view.findViewById<View>(R.id.dialog)
        val actions = view.findViewById<LinearLayout>(R.id.action_container)
        if (actions != null) {
            actions.visibility = View.INVISIBLE
        }
        val w : Int = popup.width
        val h : Int = popup.height
        // The popup's diagonal, so the circle covers the whole rectangle from any centre inside
        // it, e.g. 300 by 400 gives 500.
        val endRadius = hypot(w.toDouble(), h.toDouble()).toInt()

        // Default centre when there is no anchor: the popup's horizontal middle and its bottom
        // edge.
        var cx : Int = (popup.x + popup.width / 2).toInt()
        var cy : Int = popup.y.toInt() + popup.height

        Timber.d("cx $cx cy $cy w $w h $h")

        if (this.anchorView != null) {
            val r = Rect()
            val offset = IntArray(2)

            anchorView!!.getLocationOnScreen(offset)

            anchorView!!.getGlobalVisibleRect(r)
            cx = offset[0] + anchorView!!.width / 2
            // Centre of the anchor in screen coordinates, shifted up by the status bar height,
            // e.g. anchor top 400, height 100 and a 60 px bar give cy 390.
            cy = offset[1] + anchorView!!.height / 2 - ViewUtils.getStatusBarHeight(context)
        }

        Timber.d("after cx $cx cy $cy x ${anchorView!!.x} y ${anchorView!!.y} width ${anchorView!!.width} height ${anchorView!!.height}")
        val revealAnimator = ViewAnimationUtils.createCircularReveal(popup,
            cx, cy, 0f, endRadius.toFloat()
        )

        popup.visibility = View.VISIBLE
        revealAnimator.duration = 300
        revealAnimator.start()

        revealAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (actions != null) {
                    actions.visibility = View.VISIBLE
                }
                // startTime is used as the delay in milliseconds before dismissRunnable runs,
                // counted from the end of the reveal rather than from show().
                handler.postDelayed(this@ActionsOverlay.dismissRunnable, startTime)
            }
        })

        if (isBg) {
            // Fades the popup background from a fully transparent form of the colour to its opaque
            // form, over the same 300 ms as the reveal.
            val animation = ValueAnimator.ofObject(ArgbEvaluator(), Color.parseColor("#006EA0FF"), Color.parseColor("#6EA0FF"))
            animation.duration = 300
            animation.addUpdateListener {
                val value = it.animatedValue as Int
                popup.setBackgroundColor(value)
            }
            animation.start()
        }
    }

    fun show(view: View, context: Context, startTime: Long, dialogView : View?) {
        anchorView = view
        val dialogViewRef = Ref.ObjectRef<View>()
        // A caller-supplied view is used if given, otherwise the default overlay layout is
        // inflated; the Ref wrapper lets DialogShowListener read the same view later.
        dialogViewRef.element = dialogView ?:  View.inflate(context, R.layout.profile_actions_overlay, null)
        val popup = view.findViewById<RelativeLayout>(R.id.dialog)
        dialog = Dialog(context, R.style.MyAlertDialogStyle)
        dialog.apply {
            this?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this?.window?.navigationBarColor = Color.WHITE
            this?.window?.statusBarColor = Color.WHITE
            this?.setContentView(dialogViewRef.element!!)
        }
        dialog.apply {
            // The reveal waits for onShow because createCircularReveal needs the view attached to
            // a window.
            this?.setOnShowListener(DialogShowListener(
                this@ActionsOverlay,
                dialogViewRef,
                startTime,
                context
            ))
            this?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this?.show()
        }
    }
}
