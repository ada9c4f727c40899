/*
 * Picks the vertical gravity of a profile's leading icon and about text from how many lines the
 * text has rendered, then logs that count.
 */
package app.ui.tasks

import timber.log.Timber
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import me.evtelor.app.R
import me.evtelor.app.customview.ProfileAboutTextView

/**
 * Top-aligns the leading icon and the about text when the text spans more
 * than one line, otherwise centers both vertically.
 */
class AboutTextAligner(
    val aboutView: ProfileAboutTextView,
    val content: String,
) : Runnable {

    override fun run() {
        aboutView.apply {
            // Both casts require the icon and text to sit in a LinearLayout; any other parent type
            // throws ClassCastException.
            val layoutParams = findViewById<ImageView>(R.id.leadingIcon).layoutParams as LinearLayout.LayoutParams
            val textParams = findViewById<TextView>(R.id.bioAboutText).layoutParams as LinearLayout.LayoutParams

            // For example, three lines goes to TOP, while one line, or zero before the first
            // layout, goes to CENTER_VERTICAL.
            if (findViewById<TextView>(R.id.bioAboutText).lineCount > 1) {
                layoutParams.gravity = Gravity.TOP
                // Assigning the params back requests a new layout, which changing gravity alone
                // would not.
                findViewById<ImageView>(R.id.leadingIcon).layoutParams = layoutParams

                textParams.gravity = Gravity.TOP
                findViewById<TextView>(R.id.bioAboutText).layoutParams = textParams
                Timber.d(" count is grater than 1")
            } else {
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                findViewById<ImageView>(R.id.leadingIcon).layoutParams = layoutParams

                textParams.gravity = Gravity.CENTER_VERTICAL
                findViewById<TextView>(R.id.bioAboutText).layoutParams = textParams
                Timber.d(" count is equal to 1")
            }
        }

        Timber.d(
            " count : "
                + aboutView.findViewById<TextView>(R.id.bioAboutText).lineCount
                + " content "
                + content
        )
    }
}
