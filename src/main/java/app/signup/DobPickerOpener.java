/*
 * Click handler that builds and shows the date-of-birth bottom sheet. It inflates the picker
 * layout and caps the picker at the current time. It then preloads either the date kept in the
 * fragment or a fixed fallback, and wires the done button to DatePickerDoneListener. Finally it
 * stores the sheet in the fragment's datePickerDialog, which that listener dismisses.
 */
package app.signup;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import me.evtelor.app.R;
import me.evtelor.app.views.signup.DOBFragment;

public final class DobPickerOpener implements View.OnClickListener {
    public final DOBFragment fragment;

    public DobPickerOpener(DOBFragment dOBFragment) {
        this.fragment = dOBFragment;
    }

    @Override
    public final void onClick(View view) {
        DOBFragment dOBFragment = this.fragment;
        int mDefaultStateOfDobPicker1 = DOBFragment.DEFAULT_STATE;
        LayoutInflater layoutInflater = dOBFragment.getLayoutInflater();
        if (layoutInflater == null) {
            layoutInflater = dOBFragment.getLayoutInflater();
        }
        View view2 = layoutInflater.inflate(R.layout.date_picker_bottom_sheet, null);

        DatePicker dp = (DatePicker) view2.findViewById(R.id.dobDatePicker);
        // The maximum date is the moment of the click, so a future date cannot be chosen.
        dp.setMaxDate(Calendar.getInstance().getTimeInMillis());
        dp.setDescendantFocusability(393216);
        // a stored year of 0 means no date was picked yet
        if (dOBFragment.yearValue != 0) {
            // The stored month is one-based, so one is subtracted for the picker; a stored 7
            // becomes index 6.
            dp.updateDate(dOBFragment.yearValue, dOBFragment.monthValue - 1, dOBFragment.dayValue);
        } else {
            dp.updateDate(1994, 5, 14);
        }

        ((TextView) view2.findViewById(R.id.doneBtn)).setOnClickListener(new DatePickerDoneListener(dOBFragment, dp));
        com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(dOBFragment.requireContext(), R.style.TransparentSheetDialog);
        // Stored before show so that the done handler dismisses this exact sheet. Each click
        // replaces the previous reference.
        dOBFragment.datePickerDialog = sheetDialog;
        sheetDialog.setContentView(view2);
        com.google.android.material.bottomsheet.BottomSheetDialog storedDialog = dOBFragment.datePickerDialog;
        // Dragging is turned off, so the sheet cannot be dragged away.
        storedDialog.getBehavior().setDraggable(false);
        Dialog shownDialog = dOBFragment.datePickerDialog;
        shownDialog.show();

    }
}
