/*
 * Receives the validation message for the full-name field and updates the field and the change
 * button. An empty message clears the field's error styling; any other text is shown as the error.
 * The button is then disabled while the field still holds the existing name from the navigation
 * arguments; otherwise it follows the view model's fullNameValid flag. A null message changes
 * nothing and is not logged.
 */
package app.accountsettings.handlers;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import java.util.Objects;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithoutTitle;
import me.evtelor.app.views.accountsettings.ChangeFullNameFragment;
import timber.log.Timber;

public final class FullNameValidationObserver implements Observer {
    public final ChangeFullNameFragment fragment;

    @Override
    public final void onChanged(Object value) {
        String message = (String) value;
        if (message != null) {
            // An empty message means no error, so the background is reset and the bottom hint
            // hidden.
            if (message.length() == 0) {
                View root = fragment.getView();
                // Each lookup rechecks the fragment's view, which is null when the fragment has no
                // view. The call is then skipped instead of throwing.
                InputFieldWithoutTitle fullNameView = (InputFieldWithoutTitle) (root == null ? null
                        : root.findViewById(R.id.fullNameView));
                if (fullNameView != null) {
                    fullNameView.resetBackground();
                }
                View root2 = fragment.getView();
                InputFieldWithoutTitle fullNameView2 = (InputFieldWithoutTitle) (root2 == null ? null
                        : root2.findViewById(R.id.fullNameView));
                if (fullNameView2 != null) {
                    fullNameView2.hideBottomHint();
                }
            } else {
                View root = fragment.getView();
                if (root != null) {
                    InputFieldWithoutTitle fullNameView = (InputFieldWithoutTitle) root.findViewById(R.id.fullNameView);
                    if (fullNameView != null) {
                        fullNameView.setErrorText(message);
                    }
                }
            }
            // The comparison is done with Objects.equals, so it is null-safe. If the field cannot
            // be found, its content counts as null, which matches only when existingFullName is
            // also null.
            String existingFullName = fragment.getNavArgsLazy().existingFullName;
            View root = fragment.getView();
            InputFieldWithoutTitle fullNameView = (InputFieldWithoutTitle) (root == null ? null
                    : root.findViewById(R.id.fullNameView));
            // An unchanged name disables the button and clears any error styling, even when the
            // message reported an error. This way the current name cannot be resubmitted.
            if (Objects.equals(existingFullName, fullNameView == null ? null : fullNameView.getContent())) {
                View root2 = fragment.getView();
                Button fullNameChangeBtn = (Button) (root2 == null ? null : root2.findViewById(R.id.fullNameChangeButton));
                if (fullNameChangeBtn != null) {
                    fullNameChangeBtn.setEnabled(false);
                }
                View root3 = fragment.getView();
                InputFieldWithoutTitle fullNameView2 = (InputFieldWithoutTitle) (root3 == null ? null
                        : root3.findViewById(R.id.fullNameView));
                if (fullNameView2 != null) {
                    fullNameView2.resetBackground();
                }
                View root4 = fragment.getView();
                InputFieldWithoutTitle fullNameView3 = (InputFieldWithoutTitle) (root4 == null ? null
                        : root4.findViewById(R.id.fullNameView));
                if (fullNameView3 != null) {
                    fullNameView3.hideBottomHint();
                }
            } else {
                View root2 = fragment.getView();
                Button fullNameChangeBtn = (Button) (root2 == null ? null : root2.findViewById(R.id.fullNameChangeButton));
                if (fullNameChangeBtn != null) {
                    // The cast value is unboxed for setEnabled, so fullNameValid must hold a value
                    // by now or this throws NullPointerException.
                    fullNameChangeBtn.setEnabled((Boolean) fragment.getViewModel().fullNameValid.getValue());
                }
            }
            // Logs every non-null message, empty ones included.
            Timber.d("fullname validation " + message);
        }
    }

    public FullNameValidationObserver(ChangeFullNameFragment fragment) {
        this.fragment = fragment;
    }
}
