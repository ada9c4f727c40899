/*
 * A TextWatcher for an InputFieldWithLoader that does all its work in onTextChanged; the before
 * and after callbacks are empty. On each change it passes the current text to the field's listener
 * and turns off the field's progress state. It then restarts an 800 ms delay on the field's
 * handler, after which the field's hideRunnable runs.
 */
package app.ui.tasks;

import timber.log.Timber;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;

public final class InputFieldTextWatcher implements TextWatcher {
    public final InputFieldWithLoader inputField;

    public InputFieldTextWatcher(InputFieldWithLoader inputField) {
        this.inputField = inputField;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        Timber.d("onTextChanged called ====>");
        String text = String.valueOf(((TextInputEditText) inputField.findViewById(R.id.userInputField)).getText());
        InputFieldWithLoader.ContentListener listener = inputField.listener;
        if (listener != null) {
            listener.onContentChanged(text);
        }
        inputField.setProgress(false);

        // Restart the delayed submission on every change.
        inputField.handler.removeCallbacks(inputField.hideRunnable);
        // Because each change removes the pending task first, typing "abc" quickly posts it three
        // times, yet it runs once, 800 ms after the last key.
        inputField.handler.postDelayed(inputField.hideRunnable, 800L);
    }
}
