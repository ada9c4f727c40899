/*
 * Reacts to each validity result for the chosen date of birth and updates the change-DOB form to
 * match. It always shows the UI-formatted date, then compares the chosen year, month and day with
 * the date the screen was opened with. An unchanged date just disables the submit button. A
 * changed date shows or hides the bottom hint, switches the field between error and normal
 * backgrounds, and enables the button only when the date is valid.
 */
package app.accountsettings.handlers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Objects;

import me.evtelor.app.R;
import me.evtelor.app.views.accountsettings.ChangeDOBFragment;

public final class DobValidityObserver implements Observer<Boolean> {
    public final ChangeDOBFragment fragment;

    public DobValidityObserver(ChangeDOBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        ChangeDOBFragment changeDOBFragment = this.fragment;
        View view = changeDOBFragment.getView();
        TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.userDOB));
        // Each view lookup tolerates a missing view, so an update that arrives with no view
        // changes nothing.
        if (textView != null) {
            textView.setText(changeDOBFragment.getSignUpViewModel().formattedDateForUi.getValue());
        }
        // Builds yyyy-MM-dd by hand, padding a single-digit month and day; for example, year 1990,
        // month 3, day 7 gives "1990-03-07", the same shape compared against existingDob.
        StringBuilder sb = new StringBuilder();
        sb.append(changeDOBFragment.year);
        sb.append('-');
        sb.append(changeDOBFragment.month < 10 ? "0" + changeDOBFragment.month : Integer.valueOf(changeDOBFragment.month));
        sb.append('-');
        sb.append(changeDOBFragment.day < 10 ? "0" + changeDOBFragment.day : Integer.valueOf(changeDOBFragment.day));
        String sb2 = sb.toString();
        timber.log.Timber.d("selectedDate " + sb2 + " args.existingDOB " + changeDOBFragment.getArgs().existingDob);
        // An unchanged date takes priority over validity: the hint and background are left as they
        // were, and only the button is disabled.
        if (Objects.equals(sb2, changeDOBFragment.getArgs().existingDob)) {
            View view1 = changeDOBFragment.getView();
            Button button = (Button) (view1 == null ? null : view1.findViewById(R.id.dobChangeButton));
            if (button != null) {
                button.setEnabled(false);
                return;
            }
            return;
        }
        // Invalid date: visibility 0 (VISIBLE) shows the hint, the field gets the error background
        // and submit is disabled.
        if (!bool) {
            View view2 = changeDOBFragment.getView();
            TextView textView2 = (TextView) (view2 == null ? null : view2.findViewById(R.id.dobBottomHint));
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
            View view3 = changeDOBFragment.getView();
            TextView textView3 = (TextView) (view3 == null ? null : view3.findViewById(R.id.userDOB));
            if (textView3 != null) {
                textView3.setBackgroundResource(R.drawable.edittext_round_rect_error);
            }
            View view4 = changeDOBFragment.getView();
            Button button2 = (Button) (view4 == null ? null : view4.findViewById(R.id.dobChangeButton));
            if (button2 != null) {
                button2.setEnabled(false);
                return;
            }
            return;
        }
        // Valid changed date: visibility 8 (GONE) hides the hint, the normal border returns and
        // submit is enabled.
        View view5 = changeDOBFragment.getView();
        TextView textView4 = (TextView) (view5 == null ? null : view5.findViewById(R.id.dobBottomHint));
        if (textView4 != null) {
            textView4.setVisibility(8);
        }
        View view6 = changeDOBFragment.getView();
        TextView textView5 = (TextView) (view6 == null ? null : view6.findViewById(R.id.userDOB));
        if (textView5 != null) {
            textView5.setBackgroundResource(R.drawable.edittext_round_rect_border);
        }
        View view7 = changeDOBFragment.getView();
        Button button3 = (Button) (view7 == null ? null : view7.findViewById(R.id.dobChangeButton));
        if (button3 != null) {
            button3.setEnabled(true);
        }
    }
}
