/*
 * Sets a text view's measured width to its widest laid-out line plus horizontal padding, with a
 * floor of 47 pixels. Text narrower than the floor is centred inside it, and wider text is
 * start-aligned. The measured height is taken unchanged from the normal measure pass.
 */
package me.evtelor.app.customview;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import me.evtelor.app.R;



public final class TrimmedTextView extends AppCompatTextView {
    public TrimmedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth;
        // The Layout is built during measuring, so super must run first; the check below throws if
        // there is still no layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        int lineCount = layout.getLineCount();
        // Width of the widest laid-out line
        float maxLineWidth = 0.0f;
        // With zero lines the loop is skipped and maxLineWidth stays 0, which the floor below
        // raises to 47.
        if (lineCount > 0) {
            int line = 0;
            do {
                line++;
                maxLineWidth = Math.max(layout.getLineWidth(line - 1), maxLineWidth);
            } while (line < lineCount);
        }
        // Short text is widened to a minimum width and centered
        if (maxLineWidth < 47.0f) {
            setGravity(17);
            Timber.d("Gravity center " + 47.0f + " " + getText() + " " + getGravity());
            maxLineWidth = 47.0f;
        } else {
            setGravity(8388611);
            Timber.d("Gravity start " + maxLineWidth + " " + getText() + " gravity==> " + getGravity());
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" max width ");
        sb.append(maxLineWidth);
        sb.append(" 47dp ");
        sb.append(getContext().getResources().getDimension(R.dimen.chat_text_min_width));
        sb.append(" text ");
        sb.append((Object) getText());
        Timber.d(sb.toString());
        // Rounds up so the last partial pixel is not clipped. For example, 120.4 becomes 121, and
        // with 8 px padding on each side the width is 137.
        textWidth = (int) ((float) Math.ceil((double) maxLineWidth));
        int paddingRight = getPaddingRight();
        setMeasuredDimension(getPaddingLeft() + paddingRight + textWidth, getMeasuredHeight());
    }
}
