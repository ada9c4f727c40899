/*
 * A Runnable that reads the current text of the field's userInputField and passes it to the
 * field's content listener as a submitted value. When no listener is set, nothing is reported.
 */
package app.ui.tasks;

import com.google.android.material.textfield.TextInputEditText;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;

public final class InputFieldReporter implements Runnable {
    public final InputFieldWithLoader inputField;

    @Override
    public final void run() {
        InputFieldWithLoader.ContentListener listener = inputField.listener;
        if (listener != null) {
            // String.valueOf yields the text "null" if the edit text has no Editable.
            listener.onContentSubmitted(
                    String.valueOf(((TextInputEditText) inputField.findViewById(R.id.userInputField)).getText()));
        }
    }

    public InputFieldReporter(InputFieldWithLoader inputField) {
        this.inputField = inputField;
    }
}
