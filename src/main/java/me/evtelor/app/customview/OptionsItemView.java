/*
 * A settings-style row shows a leading text and a details text from the EvtelorOptionItem
 * attributes. It can switch between a normal style and a caution style that shows a warning icon
 * and recolors the details. Clicks go to the inner container, not to this view.
 */
package me.evtelor.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.evtelor.app.R;

@SuppressLint({"Recycle", "CustomViewStyleable"})
public final class OptionsItemView extends RelativeLayout {
    public OptionsItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.option_item_view, this);

        // Indexes into R.styleable.EvtelorOptionItem: 0 is the leading text, 1 the details and 2 the
        // caution flag, which is false when absent.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.EvtelorOptionItem);

        ((TextView) findViewById(R.id.leadingText)).setText(attributes.getString(0));
        ((TextView) findViewById(R.id.itemDetails)).setText(attributes.getString(1));
        // The caution flag picks the starting style, and a missing flag means normal. Both styles
        // can also be switched later from code.
        if (attributes.getBoolean(2, false)) {
            setCautionStyle();
        } else setNormalStyle();
    }

    // Hides the caution icon and restores the normal details color.
    public final void setNormalStyle() {
        ((ImageView) findViewById(R.id.itemCautionIcon)).setVisibility(GONE);
        ((TextView) findViewById(R.id.itemDetails))
                .setTextColor(getContext().getResources().getColor(R.color.color_murat));
    }

    // Shows the caution icon and gives the details the caution color. setNormalStyle undoes both.
    public final void setCautionStyle() {
        ((ImageView) findViewById(R.id.itemCautionIcon)).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.itemDetails))
                .setTextColor(getContext().getResources().getColor(R.color.caution_color));
    }

    // The listener goes on the inner container, which covers the row, rather than on this view.
    public final void setClickListener(@NonNull View.OnClickListener listener) {
        ((RelativeLayout) findViewById(R.id.optionItemContainer)).setOnClickListener(listener);
    }

    // Replaces the text that the details attribute set at inflation.
    public final void setItemHint(@NonNull String hint) {
        ((TextView) findViewById(R.id.itemDetails)).setText(hint);
    }
}
