/*
 * A profile "about" block shows a leading icon from the EvtelorProfileField attributes and a bio
 * text. Setting the content writes the text, then posts an AboutTextAligner to run later on the UI
 * thread.
 */
package me.evtelor.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.tasks.AboutTextAligner;

import me.evtelor.app.R;

@SuppressLint("Recycle")
public final class ProfileAboutTextView extends ConstraintLayout {
    public ProfileAboutTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflates the layout before the views are looked up below.
        inflate(context, R.layout.profile_about_textview, this);

        // Index 2 of R.styleable.EvtelorProfileField holds the leading icon.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.EvtelorProfileField);

        ((ImageView) findViewById(R.id.leadingIcon)).setImageDrawable(attributes.getDrawable(2));

    }

    /**
     * The aligner is queued with post, so it runs after the new text has had a chance to be laid
     * out.
     */
    public final void setContent(@NonNull String content) {
        ((TextView) findViewById(R.id.bioAboutText)).setText(content);
        ((TextView) findViewById(R.id.bioAboutText)).post(new AboutTextAligner(this, content));
    }

    /**
     * Returns the text as currently shown.
     */
    public final String getContent() {
        return ((TextView) findViewById(R.id.bioAboutText)).getText().toString();
    }

    public final TextView getView() {
        return (TextView) findViewById(R.id.bioAboutText);
    }
}
