/*
 * Opens a bottom sheet with a date picker for the date of birth. The picker cannot go past today
 * and starts at the fragment's stored date or a fixed default. Its Done button is wired to
 * DobDoneClickListener, and the sheet is kept in fragment.datePicker so that listener can dismiss
 * it.
 */
package app.accountsettings.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;

import me.evtelor.app.R;
import me.evtelor.app.views.accountsettings.ChangeDOBFragment;

public final class OpenDobPickerListener implements View.OnClickListener {
    public final ChangeDOBFragment fragment;

    @Override
    public final void onClick(View view) {
        View bottomSheetView = fragment.getLayoutInflater().inflate(R.layout.date_picker_bottom_sheet, null);
        DatePicker dobDatePicker = (DatePicker) bottomSheetView.findViewById(R.id.dobDatePicker);
        // The maximum is the current moment, so future dates cannot be chosen.
        dobDatePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        // Blocking focus on descendants keeps the picker's inner fields from taking focus.
        dobDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        int year = fragment.year;
        // A year of 0 means no date has been stored yet. The stored month is 1-based, so 1 is
        // subtracted: a stored 6 opens the picker at 5.
        if (year != 0) {
            dobDatePicker.updateDate(year, fragment.month - 1, fragment.day);
        } else {
            // default date when none has been chosen yet
            dobDatePicker.updateDate(1994, 5, 14);
        }
        ((TextView) bottomSheetView.findViewById(R.id.doneBtn))
                .setOnClickListener(new DobDoneClickListener(fragment, dobDatePicker));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext(), R.style.TransparentSheetDialog);
        // Stored before the sheet is shown, so DobDoneClickListener can dismiss it. Each click
        // builds a new sheet and replaces this reference.
        fragment.datePicker = bottomSheetDialog;
        bottomSheetDialog.setContentView(bottomSheetView);
        // With dragging off, the sheet cannot be swiped away; the Done button closes it.
        fragment.datePicker.getBehavior().setDraggable(false);
        Dialog dialog = fragment.datePicker;
        dialog.show();
    }

    public OpenDobPickerListener(ChangeDOBFragment fragment) {
        this.fragment = fragment;
    }
}
