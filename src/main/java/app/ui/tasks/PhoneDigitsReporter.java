/*
 * A Runnable that reads the phone number field of a MobileNumberView, strips every non-digit
 * character and hands the remaining digits to the view's country code listener. Without a listener
 * it does nothing.
 */
package app.ui.tasks;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.Regex;

import me.evtelor.app.R;
import me.evtelor.app.customview.MobileNumberView;

public final class PhoneDigitsReporter implements Runnable {
    public final MobileNumberView mobileView;

    @Override
    public final void run() {
        MobileNumberView.CountryCodeListener listener = mobileView.listener;
        if (listener != null) {
            // For example, "+44 (20) 7-00" becomes "4420700" before it is passed on.
            String number = String.valueOf(((TextInputEditText) mobileView.findViewById(R.id.phoneNumberField)).getText());
            // Keep only the digits of the entered number.
            listener.onCountryCodeChanged(new Regex("[^\\d]").replace(number, ""));
        }
    }

    public PhoneDigitsReporter(MobileNumberView mobileView) {
        this.mobileView = mobileView;
    }
}
