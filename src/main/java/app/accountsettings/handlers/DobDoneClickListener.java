/*
 * Handles the Done button in the date-of-birth bottom sheet. It copies the picked date into the
 * fragment, passes it to the sign-up view model and closes the sheet.
 */
package app.accountsettings.handlers;

import android.view.View;
import android.widget.DatePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import me.evtelor.app.views.accountsettings.ChangeDOBFragment;

public final class DobDoneClickListener implements View.OnClickListener {
    public final ChangeDOBFragment fragment;
    public final DatePicker datePicker;

    @Override
    public final void onClick(View view) {
        fragment.day = datePicker.getDayOfMonth();
        // DatePicker months are zero-based, so June (5) is stored as 6. OpenDobPickerListener
        // subtracts 1 again when the picker is reopened.
        fragment.month = datePicker.getMonth() + 1;
        fragment.year = datePicker.getYear();
        fragment.getSignUpViewModel().setDateOfBirth(fragment.year, fragment.month, fragment.day);
        BottomSheetDialog dialog = fragment.datePicker;
        // The sheet reference is null if it was never set, so the dismiss is skipped in that case.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public DobDoneClickListener(ChangeDOBFragment fragment, DatePicker datePicker) {
        this.fragment = fragment;
        this.datePicker = datePicker;
    }
}
