/*
 * A compound input field inflates its own layout and configures the inner text box from the
 * EvtelorEditField attributes (field type, hint, error text and additional info). A single bottom
 * line under the box serves two roles: setErrorText shows it in the error color and swaps the
 * frame to the error drawable, while setAdditionalInfo shows it in the info color and leaves the
 * frame alone. For the password type, the eye button's clicks come back to onClick, which flips
 * between masked and plain text. Instance state is packed into a Bundle that holds the super state
 * plus the children's states, and child freeze/thaw dispatch is limited to this view.
 */
package me.evtelor.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import app.ble.scan.ViewUtils;

import kotlin.text.StringsKt;

import me.evtelor.app.R;

@SuppressLint({"Recycle", "CustomViewStyleable"})
public final class InputFieldWithoutTitle extends LinearLayout implements View.OnClickListener {
    // Read from attribute index 4. Only 0, 1 and 3 change the layout; any other value leaves the
    // inflated defaults.
    public int fieldType;
    // True while the password is masked, which matches how the password branch sets up the box.
    // onClick flips it after each toggle.
    public boolean passwordHidden = true;

    public InputFieldWithoutTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.input_field_without_title, this);

        TypedArray inputFieldAttr = context.obtainStyledAttributes(attrs, R.styleable.EvtelorEditField);

        // Indexes into R.styleable.EvtelorEditField follow the attribute order there: 4 is the field
        // type, 1 the hint, 2 the error text and 6 the additional info. A missing field type reads
        // as 0.
        fieldType = inputFieldAttr.getInt(4, 0);
        // Hides the bottom line first, so it appears only if the error or info attribute below
        // supplies text.
        hideBottomHint();

        // Field types: 0 name, 1 password, 3 e-mail
        switch (fieldType) {
            // Name field: suggestions are turned off, the eye button is removed, and input is
            // capped at 30 characters.
            case 0 :
                ((TextInputEditText) findViewById(R.id.userInputField)).setInputType(
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                ((ImageView) findViewById(R.id.passwordEyeBtn)).setVisibility(GONE);
                ((TextInputEditText) findViewById(R.id.userInputField))
                        .setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
                break;
            // Password field: the text starts masked, the eye shows the hide icon, and taps on it
            // reach onClick.
            case 1 :
                ((TextInputEditText) findViewById(R.id.userInputField))
                        .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ((TextInputEditText) findViewById(R.id.userInputField))
                        .setTransformationMethod(PasswordTransformationMethod.getInstance());
                ((ImageView) findViewById(R.id.passwordEyeBtn)).setImageResource(R.drawable.ic_hide_password);
                ((ImageView) findViewById(R.id.passwordEyeBtn)).setOnClickListener(this);
                break;
            // E-mail field: input is capped at 100 characters and the eye button is removed from
            // the layout.
            case 3 :
                ((TextInputEditText) findViewById(R.id.userInputField))
                        .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                ((TextInputEditText) findViewById(R.id.userInputField))
                        .setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
                ((ImageView) findViewById(R.id.passwordEyeBtn)).setVisibility(GONE);
                ((ImageView) findViewById(R.id.passwordEyeBtn)).setOnClickListener(this);
                break;
            default:break;
        }

        // A missing hint attribute leaves the layout's own hint in place, because setEditTextHint
        // takes a non-null value.
        String hint = inputFieldAttr.getString(1);
        if (hint != null)
            this.setEditTextHint(hint);
        // A null value is ignored by setErrorText.
        this.setErrorText(inputFieldAttr.getString(2));
        // Runs after the error. If both attributes are set, the info text and color replace the
        // error's, but the error frame stays.
        this.setAdditionalInfo(inputFieldAttr.getString(6));
    }

    public final void setEditTextHint(@NonNull String hint) {
        ((TextInputEditText) findViewById(R.id.userInputField)).setHint(hint);
    }

    public final void setContent(@NonNull String content) {
        ((TextInputEditText) findViewById(R.id.userInputField)).setText(content);
    }

    // Returns the text without its leading and trailing whitespace, for example "  ann " becomes
    // "ann".
    public final String getContent() {
        return StringsKt.trim((CharSequence) String.valueOf(
                ((TextInputEditText) findViewById(R.id.userInputField)).getText())).toString();
    }

    public final TextInputEditText getTextField() {
        return (TextInputEditText) findViewById(R.id.userInputField);
    }

    // A null value changes nothing. Otherwise the text shows in the error color on the error frame
    // until resetErrorState or resetBackground restores the border.
    public final void setErrorText(String error) {
        if (error != null) {
            ((TextView) findViewById(R.id.bottomHint)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.bottomHint)).setText(error);
            ((TextView) findViewById(R.id.bottomHint))
                    .setTextColor(getContext().getResources().getColor(R.color.color_harry, null));
            ((LinearLayout) findViewById(R.id.inputFieldViewGroup))
                    .setBackgroundResource(R.drawable.edittext_round_rect_error);
        }
    }

    // Uses the same bottom line as errors, but changes only its text and color, not the frame.
    private void setAdditionalInfo(String addInfo) {
        if (addInfo != null) {
            ((TextView) findViewById(R.id.bottomHint)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.bottomHint)).setText(addInfo);
            ((TextView) findViewById(R.id.bottomHint))
                    .setTextColor(getContext().getResources().getColor(R.color.color_hulk, null));
        }
    }

    // Hides only the text. Unlike resetErrorState, it leaves an error frame in place.
    public final void hideBottomHint() {
        ((TextView) findViewById(R.id.bottomHint)).setVisibility(GONE);
    }

    // Clears both parts of the error state set by setErrorText.
    public final void resetErrorState() {
        ((TextView) findViewById(R.id.bottomHint)).setVisibility(GONE);
        ((LinearLayout) findViewById(R.id.inputFieldViewGroup))
                .setBackgroundResource(R.drawable.edittext_round_rect_border);
    }

    // Restores the normal frame but leaves the bottom line showing.
    public final void resetBackground() {
        ((LinearLayout) findViewById(R.id.inputFieldViewGroup))
                .setBackgroundResource(R.drawable.edittext_round_rect_border);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle made by onSaveInstanceState is unpacked. Any other state goes to super
        // unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            SparseArray<Parcelable> childStates = bundle.getSparseParcelableArray("SPARSE_STATE_KEY");

            if (childStates != null) {
                // Hands the saved child states back to the children, since the dispatch override
                // below keeps them out of the shared container.
                ViewUtils.restoreChildStates(this, childStates);
            }
            // Unwraps the parent's own state, because super expects the object it produced.
            state = bundle.getParcelable("SUPER_STATE_KEY");
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState.
        bundle.putParcelable("SUPER_STATE_KEY", super.onSaveInstanceState());
        bundle.putSparseParcelableArray("SPARSE_STATE_KEY", ViewUtils.saveChildStates(this));
        return bundle;
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Thaws only this view. The children are restored from this view's own Bundle, so their
        // ids cannot clash with another instance of this view.
        dispatchThawSelfOnly(container);
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezes only this view, so the children's id-keyed states live in this view's Bundle
        // rather than in the shared container.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the eye button.
        if (v != null && v.getId() == R.id.passwordEyeBtn) {
            // While masked, switches to plain text and the show icon. Both branches then move the
            // cursor to the end of the text after swapping the transformation.
            if (passwordHidden) {
                ((ImageView) findViewById(R.id.passwordEyeBtn)).setImageResource(R.drawable.ic_show_password);
                ((TextInputEditText) findViewById(R.id.userInputField))
                        .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ((TextInputEditText) findViewById(R.id.userInputField)).setSelection(
                        String.valueOf(((TextInputEditText) findViewById(R.id.userInputField)).getText()).length());
            }
            else {
                ((ImageView) findViewById(R.id.passwordEyeBtn)).setImageResource(R.drawable.ic_hide_password);
                ((TextInputEditText) findViewById(R.id.userInputField))
                        .setTransformationMethod(PasswordTransformationMethod.getInstance());
                ((TextInputEditText) findViewById(R.id.userInputField)).setSelection(
                        String.valueOf(((TextInputEditText) findViewById(R.id.userInputField)).getText()).length());
            }
            // Flipped after the change is applied, so the next tap takes the other branch.
            passwordHidden = !passwordHidden;
        }
    }
}
