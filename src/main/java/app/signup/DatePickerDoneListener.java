/*
 * Click handler for the done button of the date-of-birth picker. It copies the picked day, month
 * and year into the fragment, pushes them to the signup view model and dismisses the picker sheet.
 */
package app.signup;

import android.view.View;
import android.widget.DatePicker;

import me.evtelor.app.views.signup.DOBFragment;

public final class DatePickerDoneListener implements View.OnClickListener {
    public final DOBFragment fragment;
    public final DatePicker picker;

    public DatePickerDoneListener(DOBFragment dOBFragment, DatePicker datePicker) {
        this.fragment = dOBFragment;
        this.picker = datePicker;
    }

    @Override
    public final void onClick(View view) {
        DOBFragment dOBFragment = this.fragment;
        DatePicker datePicker = this.picker;
        int mDefaultStateOfBottomBarDob = DOBFragment.DEFAULT_STATE;
        dOBFragment.dayValue = datePicker.getDayOfMonth();
        // DatePicker months are zero-based, so one is added before storing. A picked index of 0 is
        // stored as month 1, and DobPickerOpener subtracts the one again when it reopens the
        // picker.
        dOBFragment.monthValue = datePicker.getMonth() + 1;
        dOBFragment.yearValue = datePicker.getYear();
        dOBFragment.getSignUpViewModel().setDateOfBirth(dOBFragment.yearValue, dOBFragment.monthValue, dOBFragment.dayValue);
        // The dialog is dismissed only if it is stored. DobPickerOpener sets this field before
        // showing the sheet.
        androidx.appcompat.app.AppCompatDialog dialog = dOBFragment.datePickerDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
