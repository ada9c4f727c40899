package app.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertTrue

/** The text reads on the plain colour behind it: a contrast of at least 4.5 (WCAG AA for normal text). */
fun assertReadable(text: TextView, background: View = text) =
    assertTrue(ColorUtils.calculateContrast(text.currentTextColor, (background.background as ColorDrawable).color) >= 4.5)
