/*
 * A link span that only logs its URL when clicked, without opening it, and draws the link text
 * with no underline.
 */
package app.ui.links;

import timber.log.Timber;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public final class LoggingUrlSpan extends URLSpan {
   public LoggingUrlSpan(String url) {
      super(url);
   }

   public void onClick(View widget) {
      Timber.d("Clicked URL : " + this.getURL());
   }

   public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      // The super call applies the link styling first; then only the underline is switched off.
      ds.setUnderlineText(false);
   }
}
