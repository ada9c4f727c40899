/*
 * Shows a list of text actions in a full-screen translucent dialog, placed under an anchor view of
 * the host window. The constructor builds the dialog and registers a one-time layout listener that
 * sizes and places the container relative to the anchor; addItems fills the list and show()
 * displays it with a fade-in. A touch on the root dismisses the dialog, and show()'s callback runs
 * on every dismissal. darkTheme has to be set before addItems and maxWidth before the first
 * layout, since each is read only then.
 */
package app.tooltip

import timber.log.Timber
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import me.evtelor.app.R
import kotlin.math.min

@SuppressLint("InflateParams")
class Tooltip(
    private val context : Context,
    private val window : Window,
    @JvmField val anchor : View,
    @JvmField val offset : Int) {

    private val child get() = anchor

    @JvmField var tooltipView : View = LayoutInflater.from(context).inflate(R.layout.tooltip_layout, null, false)
    /**
     * Filled with the anchor's screen position on each show().
     */
    @JvmField val location = intArrayOf(0, 0)
    private var layoutListener : ViewTreeObserver.OnGlobalLayoutListener
    @JvmField var dialog : Dialog? = null
    var darkTheme : Boolean = false
    /**
     * Upper bound on the container width; left at 0 the width becomes 0, which ConstraintLayout
     * treats as match-constraint.
     */
    @JvmField var maxWidth = 0
    @JvmField var index = 0

    init {
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setStatusBarColor(Color.BLACK)
        dialog?.window?.decorView?.systemUiVisibility  = 0
        dialog?.setContentView(tooltipView)

        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (dialog == null) return@OnGlobalLayoutListener
            // Returning early leaves the listener registered, so it tries again on the next layout
            // pass.
            if (tooltipView.findViewById<ViewGroup>(R.id.toolTipContainer) == null) return@OnGlobalLayoutListener
            val popup = tooltipView.findViewById<ViewGroup>(R.id.toolTipContainer)
            val anchorLocation = IntArray(2)
            child.getLocationInWindow(anchorLocation)
            val anchorX = anchorLocation[0]
            val anchorY = anchorLocation[1]
            // Bottom of the host window's content area; the space below the anchor is measured
            // down to this.
            val screenHeight = window.findViewById<View>(Window.ID_ANDROID_CONTENT).bottom
            val cont = tooltipView.findViewById<ConstraintLayout>(R.id.tooltipLayout)
            val pp = cont.layoutParams as ConstraintLayout.LayoutParams
            val hp = (screenHeight - anchorY)

            val maxWidth = maxWidth
            val maxHeight =  500

            // Clamped to 500 px, e.g. content bottom 1800 with anchorY 1500 gives 300, while
            // anchorY 1000 gives 500.
            val height = min(hp, maxHeight)
            pp.height = height
            pp.width = min(child.width, maxWidth)
            cont.layoutParams = pp

            // The left edge sits a fixed distance left of the anchor's right edge, e.g. anchorX
            // 100 and width 200 give 57.
            val left = anchorX - 243 + child.width
            cont.x = left.toFloat()
            // Just below the anchor's bottom edge, corrected by contentOffset for where the host
            // content view sits in the visible frame.
            cont.y = (anchorY - contentOffset(this) + child.height).toFloat()

            Timber.d("tooltip height $height  width ${pp.width} x ${cont.x} y ${cont.y}")
            val scroll : ScrollView? = tooltipView.findViewById(R.id.scrollContainer)

            val totalHeight = popup.measuredHeight
            // Content taller than the clamped height shrinks the scroll area to 0.765 of it, e.g.
            // 500 gives 382, so the list scrolls.
            if (totalHeight > height) {
                scroll?.layoutParams?.height = (height * 0.765).toInt()
            }

            // Position only once, on the first layout pass
            tooltipView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        tooltipView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Returning true consumes the touch; the fade-out runs while the dialog is already being
        // dismissed.
        tooltipView.findViewById<FrameLayout>(R.id.tooltipRoot).setOnTouchListener { _, _ ->
            dialog?.dismiss()
            tooltipView.findViewById<ConstraintLayout>(R.id.tooltipLayout)
                .animate().alpha(0f).setDuration(150).start()
            true
        }
    }

    fun addItems(data : ArrayList<String>, callback: ArrayList<()->Unit>) : Tooltip {
        data.withIndex().forEach { item ->
            val textLayout = LayoutInflater.from(context).inflate(R.layout.chat_menu_item, null, false) as TextView
            // darkTheme is read per item as it is inflated, so later changes do not recolour
            // existing items.
            if (darkTheme) {
                textLayout.setTextColor(Color.parseColor("#707070"))
                textLayout.setBackgroundColor(Color.WHITE)
            }
            val text = item.value
            textLayout.text = (text)
            tooltipView.findViewById<LinearLayout>(R.id.toolTipContainer).addView(textLayout)
            textLayout.setOnClickListener {
                dialog?.dismiss()
                // A click dismisses, then runs the callback at the same index; items beyond the
                // end of the callback list only dismiss.
                if (item.index < callback.size)
                    callback[item.index]()
            }
            // Transparent 4 px spacers go between items, never after the last one.
            if (item.index != data.size - 1) {
                val ll = tooltipView.findViewById<LinearLayout>(R.id.toolTipContainer)
                val divider = View(context)
                divider.setBackgroundColor(Color.TRANSPARENT)
                divider.layoutParams = ViewGroup.LayoutParams(4, ViewGroup.LayoutParams.MATCH_PARENT)
                ll.addView(divider)
            }
        }
        // Returns this so show() can be chained.
        return this
    }

    fun show(callback : ()->Unit) : Dialog? {
        child.getLocationOnScreen(location)
        Timber.d("0: ${location[0]} 1: ${location[1]}")

        dialog?.show()
        tooltipView.findViewById<ConstraintLayout>(R.id.tooltipLayout).animate().alpha(1f).setDuration(300).start()
        // Set after show() and fires on every dismissal, whether from an item click, a root touch
        // or back.
        dialog?.setOnDismissListener {
            callback()
        }
        return dialog
    }

    companion object {
        @JvmStatic
        fun contentOffset(tooltip: Tooltip): Int {
            val r = Rect()
            val window = tooltip.window
            window.decorView.getWindowVisibleDisplayFrame(r)
            val statusHeight = r.top // status bar height
            val contentViewTop = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
            return contentViewTop - statusHeight
        }
    }
}
