/*
 * Handles touches on a TextView's text so that clickable spans behave like pressable links. The
 * touch point is mapped to a character offset, the span under it is highlighted while pressed, and
 * a click is delivered when the touch is released over that same span. The press state lives in
 * fields shared across calls (pressedSpan, highlighting, handled, pendingRunnable), so a whole
 * gesture from ACTION_DOWN to ACTION_UP or ACTION_CANCEL must run through the same instance.
 * highlightSpan and clearHighlight work as a pair through a view tag that holds the background
 * span. SpanTarget supplies the string handed to the optional OnLinkClickListener, which may take
 * over the click.
 */
package text.links.movement;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import me.evtelor.app.R;

/**
 * A {@link LinkMovementMethod} that highlights touched {@link ClickableSpan}s and hands clicks
 * to an optional listener before the span's own click.
 *
 */
@SuppressWarnings("MagicNumber")
public class ClickableSpanLinkMovement extends LinkMovementMethod {
    /**
     * Reused for every touch to hold the edges of the touched line in layout coordinates, so no
     * new RectF is made per event.
     */
    public final RectF lineBounds = new RectF();
    /**
     * Span found at ACTION_DOWN; a release counts as a click only if it lands on this same span
     * object.
     */
    public ClickableSpan pressedSpan;
    /**
     * Runnable registered on the view, if any; it is removed from the view's callbacks and cleared
     * on cancel, on release, and when a move leaves the pressed span.
     */
    public PendingRunnable pendingRunnable;
    /**
     * Hash of the last view touched; when it changes, onTouchEvent resets that view's auto-link
     * mask.
     */
    public int lastViewHash;
    public OnLinkClickListener linkListener;
    public boolean handled;
    /**
     * True while a background highlight span is attached, which stops highlightSpan and
     * clearHighlight from adding or removing it twice.
     */
    public boolean highlighting;

    public interface OnLinkClickListener {
        /**
         * Called when the link was clicked.
         * @param view The text view containing the link
         * @param link The URL or the text of the clicked span
         * @return true if you handled this link yourself, false for default behavior
         */
        boolean onLinkClick(TextView view, String link);
    }

    public static final class PendingRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    // Highlight "touched" spans
    public void highlightSpan(TextView view, ClickableSpan span, Spannable spannable) {
        // While one highlight is showing, further calls are ignored, so moving from one span onto
        // another keeps the first highlight until clearHighlight runs.
        if(highlighting)
            return;
        highlighting = true;
        int clickableStart = spannable.getSpanStart(span);
        int clickableEnd = spannable.getSpanEnd(span);
        BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(view.getHighlightColor());
        spannable.setSpan(backgroundSpan, clickableStart, clickableEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The span object is stored in the view's tag so that clearHighlight can later remove
        // exactly this instance.
        view.setTag(R.id.bettermovementmethod_highlight_background_span, backgroundSpan);
        Selection.setSelection(spannable, clickableStart, clickableEnd);
    }

    public void clearHighlight(TextView view) {
        if(!highlighting)
            return;
        highlighting = false;
        // Assumes the view's text is a Spannable, as it was when the highlight was added.
        Spannable spannable = (Spannable)view.getText();
        spannable.removeSpan((BackgroundColorSpan)view.getTag(R.id.bettermovementmethod_highlight_background_span));
        Selection.removeSelection(spannable);
    }

    @Override
    public boolean onTouchEvent(TextView view, Spannable text, MotionEvent event) {
        // When a different view is touched, its auto-link mask is set to 0, so TextView's own
        // auto-linking no longer applies to text set on it later.
        if(this.lastViewHash != view.hashCode()) {
            this.lastViewHash = view.hashCode();
            view.setAutoLinkMask(0);
        }
        int x = (int)event.getX();
        int y = (int)event.getY();
        // Turns the event position into layout coordinates by subtracting the padding and adding
        // the scroll. For example, a touch at (50, 30) with left padding 10, top padding 5 and a
        // downward scroll of 100 gives (40, 125).
        x = x - view.getTotalPaddingLeft();
        y = y - view.getTotalPaddingTop();
        x = x + view.getScrollX();
        y = y + view.getScrollY();
        Layout layout = view.getLayout();
        // Finds the line at that height, then the character offset on that line nearest to x.
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, (float)x);
        lineBounds.left = layout.getLineLeft(line);
        lineBounds.top = (float)layout.getLineTop(line);
        // The right edge is the line's left plus its text width, so a touch in the blank space
        // after a short line falls outside the bounds and hits no span.
        lineBounds.right = layout.getLineWidth(line) + lineBounds.left;
        lineBounds.bottom = (float)layout.getLineBottom(line);

        ClickableSpan touchedSpan;
        // Only touches inside the bounds of the touched line can hit a span
        if(lineBounds.contains((float)x, (float)y)) {
            // getSpans(off, off) returns the clickable spans that cover that offset. The first one
            // is taken, and an empty result leaves the touch with no span.
            Object[] spans = text.getSpans(off, off, ClickableSpan.class);
            Object candidate = null;
            for (Object j : spans) {
                if (j instanceof ClickableSpan) {
                    candidate = j;
                    break;
                }
            }
            touchedSpan = (ClickableSpan)candidate;
        } else {
            touchedSpan = null;
        }

        // Only ACTION_DOWN sets the pressed span; every later event of the gesture is compared
        // against it.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
            this.pressedSpan = touchedSpan;
        // This is also the return value, so events are reported as consumed only in a gesture that
        // started on a span.
        boolean touchingSameSpan = this.pressedSpan != null;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Highlight this span
                if(touchedSpan != null)
                    highlightSpan(view, touchedSpan, text);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel link related things
                this.handled = false;
                this.pressedSpan = null;
                // Remove stray highlights
                clearHighlight(view);
                // Remove the pending runnable
                if(this.pendingRunnable != null) {
                    view.removeCallbacks((Runnable) this.pendingRunnable);
                    this.pendingRunnable = null;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // Check that this is the same span that was "pressed"
                boolean clickedSameSpan = touchingSameSpan && touchedSpan != null && touchedSpan == this.pressedSpan;

                // The click fires only when the gesture began on a span and ends on that same
                // span; pressing link A, dragging onto link B and releasing there fires nothing.
                if(!this.handled && touchingSameSpan && clickedSameSpan) {
                    SpanTarget target = SpanTarget.create(view, touchedSpan);
                    OnLinkClickListener listener = this.linkListener;
                    // A listener that returns true replaces the span's own onClick; with no
                    // listener, or when it returns false, the span handles the click itself.
                    boolean handled = listener != null && listener.onLinkClick(view, target.url);
                    if(!handled) {
                        target.span.onClick(view);
                    }
                }

                // Cancel link related things
                this.handled = false;
                this.pressedSpan = null;
                // Remove stray highlights
                clearHighlight(view);
                // Remove the pending runnable
                if(this.pendingRunnable != null) {
                    view.removeCallbacks((Runnable) this.pendingRunnable);
                    this.pendingRunnable = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Drop the pending runnable once the touch leaves the pressed span
                if(touchedSpan != this.pressedSpan && this.pendingRunnable != null) {
                    view.removeCallbacks((Runnable) this.pendingRunnable);
                    this.pendingRunnable = null;
                }
                // While the touch moves, the highlight follows it: over a span it is applied, and
                // off every span it is removed.
                if(!this.handled) {
                    if (touchedSpan != null)
                        highlightSpan(view, touchedSpan, text);
                    else
                        clearHighlight(view);
                }
                break;
            default:
                // Any other action is not consumed and leaves the pressed span in place.
                return false;
        }
        return touchingSameSpan;
    }

    /**
     * Pairs the clicked span with the string passed to OnLinkClickListener.
     */
    public static class SpanTarget {
        public ClickableSpan span;
        public String url;

        public SpanTarget(ClickableSpan span, String url) {
            this.span = span;
            this.url = url;
        }


        public static SpanTarget create(TextView view, ClickableSpan span) {
            Spanned spannable = ((Spanned) view.getText());
            String url;
            // A URLSpan gives its target URL, while any other ClickableSpan gives the text it
            // covers; a span over the word Terms yields Terms.
            if(span instanceof URLSpan) {
                String uri = ((URLSpan)span).getURL();
                url = uri;
            } else {
                // Use the text covered by the span
                url = spannable.subSequence(spannable.getSpanStart(span), spannable.getSpanEnd(span)).toString();
            }
            return new SpanTarget(span, url);
        }
    }
}
