/*
 * A phone number input sits next to a tappable country label, and the country sets the number's
 * formatting. Tapping the label starts a country picker through the activity given to setActivity,
 * with request code 2000. The result must be passed to handleCountryCodeResult, which stores the
 * codes, updates the label and installs a fresh PhoneNumberFormattingTextWatcher for the new
 * country. On each edit the watcher tells the listener, hides the progress bar and restarts an 800
 * ms delay after which timeoutTask runs. getContent returns only the digits.
 */
package me.evtelor.app.customview;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.tasks.PhoneDigitsReporter;

import kotlin.text.Regex;

import me.evtelor.app.R;


public final class MobileNumberView extends LinearLayout implements View.OnClickListener {
    public interface CountryCodeListener {
        void onPhoneNumberChanged(@NonNull String phoneNumber);
        void onCountryCodeChanged(@NonNull String textValue);
    }

    /**
     * Must be set with setActivity before the country label is tapped, because onClick uses it
     * directly.
     */
    public Activity activity;
    /**
     * Both defaults match the applyCountryCode("US") call in the constructor.
     */
    public String countryCodeValue = "+1";
    public String countryCodeISOValue = "US";
    public CountryCodeListener listener;
    /**
     * The one formatter attached to the field. It is replaced on each applyCountryCode.
     */
    public PhoneNumberFormattingTextWatcher phoneNoChangeListener;

    /**
     * A Handler created with no arguments posts to the constructing thread's Looper.
     */
    public final Handler handler;
    /**
     * Run once, 800 ms after the last edit.
     */
    public Runnable timeoutTask;

    public MobileNumberView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.mobile_number_layout, this);

        ((TextInputEditText) findViewById(R.id.phoneNumberField)).setSingleLine();

        ((TextView) findViewById(R.id.countryCode)).setOnClickListener(this);

        // The watcher uses handler only when the text changes, which happens after the constructor
        // assigns it below.
        applyCountryCode("US");

        handler = new Handler();
        timeoutTask = new PhoneDigitsReporter(this);
    }

    public final void applyCountryCode(String countryCode) {
        Timber.d("countryCode: ===>  " + countryCode);
        // Removes the old formatter first, so two formatters never act on the same edit.
        if (phoneNoChangeListener != null) {
            ((TextInputEditText) findViewById(R.id.phoneNumberField)).removeTextChangedListener(phoneNoChangeListener);
            phoneNoChangeListener = null;
        }
        // Formatting follows the ISO country code passed in, such as "US".
        phoneNoChangeListener = new PhoneNumberFormattingTextWatcher(countryCode) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lets the formatter rewrite the text before anything reads it.
                super.onTextChanged(s, start, before, count);
                Timber.d("onTextChanged called ====> "
                        + new Regex("[^\\d]").replace(String.valueOf(s), "")
                        + " start " + start + " before " + before + " count " + count);

                // The listener receives the formatted field text, with spaces and punctuation, not
                // the digits-only form from getContent.
                if (listener != null) listener.onPhoneNumberChanged(
                        String.valueOf(((TextInputEditText) findViewById(R.id.phoneNumberField)).getText()));
                setProgress(false);
                // Restart the delay after each edit
                handler.removeCallbacks(timeoutTask);
                // Debounces edits: three keystrokes 300 ms apart run timeoutTask once, 800 ms
                // after the third.
                handler.postDelayed(timeoutTask, 800);
            }
        };
        ((TextInputEditText) findViewById(R.id.phoneNumberField)).addTextChangedListener(phoneNoChangeListener);
    }

    public final void setHint(@NonNull String hint){
        ((TextInputEditText) findViewById(R.id.phoneNumberField)).setHint(hint);
    }

    public final void setErrorText(String error) {
        if (error != null) {
            ((TextView) findViewById(R.id.bottomHint)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.bottomHint)).setText(error);
            ((TextView) findViewById(R.id.bottomHint))
                    .setTextColor(getContext().getResources().getColor(R.color.color_harry, null));
            ((LinearLayout) findViewById(R.id.formFieldViewGroup))
                    .setBackgroundResource(R.drawable.edittext_round_rect_error);
        }
    }

    public final void hideError() {
        ((TextView) findViewById(R.id.bottomHint)).setVisibility(GONE);
        ((LinearLayout) findViewById(R.id.formFieldViewGroup))
                .setBackgroundResource(R.drawable.edittext_round_rect_border);
    }

    public final void setListener(@NonNull CountryCodeListener listener) {
        this.listener = listener;
    }

    public final void handleCountryCodeResult(int requestCode, Intent data) {
        // Both extras must be present and non-empty. Otherwise nothing changes, and requestCode is
        // only logged.
        if (data != null && data.getStringExtra("countryCode") != null
                && data.getStringExtra("countryCode").length() > 0) {
            if (data.getStringExtra("countryCodeIso") != null
                    && data.getStringExtra("countryCodeIso").length() > 0) {
                countryCodeValue = data.getStringExtra("countryCode");
                countryCodeISOValue = data.getStringExtra("countryCodeIso");
                ((TextView) findViewById(R.id.countryCode)).setText(countryCodeISOValue + " " + countryCodeValue);
                // Installs a formatter for the newly chosen country.
                applyCountryCode(countryCodeISOValue);
                ((TextInputEditText) findViewById(R.id.phoneNumberField)).setText(
                        String.valueOf(((TextInputEditText) findViewById(R.id.phoneNumberField)).getText()));
            }
        }
        Timber.d("onActivityResult " + requestCode);
    }

    public final void setProgress(boolean status){
        if (status) ((ProgressBar) findViewById(R.id.progressView)).setVisibility(View.VISIBLE);
        else ((ProgressBar) findViewById(R.id.progressView)).setVisibility(View.GONE);
    }

    /**
     * Strips every non-digit, for example "(555) 123-4567" becomes "5551234567".
     */
    public final String getContent() {
        return new Regex("[^\\d]").replace(
                String.valueOf(((TextInputEditText) findViewById(R.id.phoneNumberField)).getText()), "");
    }

    /**
     * The status is only logged. The progress bar is hidden either way.
     */
    public final void setCompleted(boolean status){
        Timber.d("Status =====> " + status);
        ((ProgressBar) findViewById(R.id.progressView)).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view){
        // The result goes to the host activity, not to this view. handleCountryCodeResult is the
        // entry point for it.
        Intent intent = new Intent().setClassName(activity, "me.evtelor.app.views.contrycode.CountryCodeActivity");
        activity.startActivityForResult(intent, 2000);
    }

    public final void setActivity(@NonNull Activity activity){
        this.activity = activity;
    }

    public final TextInputEditText getView() {
        return (TextInputEditText) findViewById(R.id.phoneNumberField);
    }

    public final String getCountryCodeISOValue() {
        return countryCodeISOValue;
    }

    /**
     * Changes only the field. The label and the formatter stay as they were.
     */
    public final void setCountryCodeISOValue(@NonNull String countryCodeISOValue) {
        this.countryCodeISOValue = countryCodeISOValue;
    }

    public final String getCountryCodeValue() {
        return countryCodeValue;
    }

    /**
     * Changes only the field. The label and the formatter stay as they were.
     */
    public final void setCountryCodeValue(@NonNull String countryCodeValue) {
        this.countryCodeValue = countryCodeValue;
    }

    public final PhoneNumberFormattingTextWatcher getPhoneNoChangeListener() {
        return phoneNoChangeListener;
    }

    public final void setPhoneNoChangeListener(PhoneNumberFormattingTextWatcher phoneNoChangeListener) {
        this.phoneNoChangeListener = phoneNoChangeListener;
    }

    /**
     * Updates the label but not the formatter. An empty ISO code shows "US" and an empty dial code
     * shows "+1": ("", "") displays "US +1", while the fields keep the empty strings.
     */
    public final void setCountryCodeValues(@NonNull String isoValue, @NonNull String countryCodeValue){
        countryCodeISOValue = isoValue;
        this.countryCodeValue = countryCodeValue;

        Timber.d("countryCodeISOValue " + countryCodeISOValue + " countryCodeValue " + countryCodeValue);

        ((TextView) findViewById(R.id.countryCode)).setText(
                (countryCodeISOValue == null || countryCodeISOValue.length() == 0 ? "US" : countryCodeISOValue)
                        + ' ' + (countryCodeValue.length() == 0 ? "+1" : countryCodeValue));
    }
}
