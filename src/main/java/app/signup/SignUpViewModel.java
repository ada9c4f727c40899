/*
 * Holds the sign-up form's state as LiveData and derives validation flags from it. Each setter
 * stores its value and then recomputes the flag it affects: name, terms and username availability
 * feed validateForm, and email and phone feed validateContact. setDateOfBirth fills the two date
 * strings and ageValid. The constructor opens the default Realm, gives it to the user repository
 * and keeps it in session until onCleared closes it. Because the fields are public, writing one
 * directly skips the recomputation its setter would run.
 */
package app.signup;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ble.scan.ViewUtils;
import app.data.repository.AppRepository;
import app.data.repository.AvailabilityRepository;


import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class SignUpViewModel extends ViewModel {
    /**
     * Receives this view model's Realm in the constructor; SignUpClickListener sends its
     * create-user request through this repository.
     */
    public final AppRepository userSignUpRepository;
    public final AvailabilityRepository availabilityRepository;
    public MutableLiveData<Boolean> ageValid;
    public MutableLiveData<Integer> birthDay;
    public MutableLiveData<Integer> birthMonth;
    public MutableLiveData<Integer> birthYear;
    public MutableLiveData<Boolean> contactValid;
    public MutableLiveData<String> email;
    public MutableLiveData<String> formattedDateForUi;
    /**
     * Birth date as yyyy-MM-dd, set by setDateOfBirth; the click listener requires it to be
     * non-null.
     */
    public MutableLiveData<String> formattedServerDate;
    public MutableLiveData<Boolean> formValid;
    public MutableLiveData<String> fullName;
    public MutableLiveData<String> fullNameError;
    public MutableLiveData<Boolean> fullNameValid;
    public MutableLiveData<String> password;
    public MutableLiveData<String> passwordError;
    public MutableLiveData<Boolean> pending;
    public MutableLiveData<String> phoneNumber;
    public MutableLiveData<String> referralCode;
    /**
     * Opened in the constructor and closed in onCleared, so it lives exactly as long as this view
     * model.
     */
    public Realm session;
    /**
     * Current step of the flow; it is seeded with 1, and getStepCount also falls back to 1 when no
     * value is stored.
     */
    public MutableLiveData<Integer> stepCount;
    public MutableLiveData<Boolean> termsAccepted;
    public MutableLiveData<String> username;
    public MutableLiveData<String> verificationCode;
    public MutableLiveData<String> countryCode;
    public MutableLiveData<String> isoCode;
    public MutableLiveData<Boolean> usernameValid;
    public MutableLiveData<Boolean> passwordValid;

    @Override
    public void onCleared() {
        this.session.close();
    }

    /**
     * The form is valid only if the password passes, the username is available, and both the full name
     * and the age are valid. A null flag counts as false, and contactValid takes no part in this.
     */
    public final void validateForm() {
        boolean valid;
        if (ViewUtils.isValidPassword(this.password.getValue())) {
            Object accepted = this.usernameValid.getValue();
            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(accepted, bool) && Intrinsics.areEqual(this.fullNameValid.getValue(), bool) && Intrinsics.areEqual(this.ageValid.getValue(), bool)) {
                valid = true;
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }
        // Writes only on a change, so observers of formValid are not notified again with the same
        // value.
        if (!Intrinsics.areEqual(this.formValid.getValue(), Boolean.valueOf(valid))) {
            this.formValid.setValue(Boolean.valueOf(valid));
        }
    }

    /**
     * Contact is valid when email or phone passes its ViewUtils check and no non-empty field fails
     * its check. A non-empty email that fails isValidEmail gives false even with a valid phone; an
     * empty email with a valid phone gives true.
     */
    public final void validateContact() {
        boolean emailValid = ViewUtils.isValidEmail(this.email.getValue());
        boolean result = false;
        boolean anyValid = emailValid || ViewUtils.isValidPhone(this.phoneNumber.getValue());
        if (this.email.getValue() != null) {
            String emailValue = this.email.getValue();
            Boolean emailNotEmpty;
            if (emailValue == null) {
                emailNotEmpty = null;
            } else {
                emailNotEmpty = Boolean.valueOf(emailValue.length() > 0);
            }
            Intrinsics.checkNotNull(emailNotEmpty);
            if (emailNotEmpty.booleanValue() && !ViewUtils.isValidEmail(this.email.getValue())) {
                anyValid = false;
            }
        }
        if (this.phoneNumber.getValue() != null) {
            String phoneValue = this.phoneNumber.getValue();
            Boolean phoneNotEmpty = null;
            if (phoneValue != null) {
                phoneNotEmpty = Boolean.valueOf(phoneValue.length() > 0);
            }
            Intrinsics.checkNotNull(phoneNotEmpty);
            // An empty phone is ignored, so result keeps anyValid; a non-empty phone that fails
            // isValidPhone leaves result false.
            if (!phoneNotEmpty.booleanValue() || ViewUtils.isValidPhone(this.phoneNumber.getValue())) {
                result = anyValid;
            }
        } else {
            result = anyValid;
        }
        this.contactValid.setValue(Boolean.valueOf(result));
    }

    public final int getStepCount() {
        int defaultCount = 1;
        if (this.stepCount.getValue() == null) {
            return defaultCount;
        }
        return ((Number) java.util.Objects.requireNonNull(this.stepCount.getValue())).intValue();
    }

    public final void setEmail(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // The value must be stored first, because validateContact reads it back from the LiveData.
        this.email.setValue(value);
        validateContact();
    }

    /**
     * Two or more characters make the name valid and clear the error. One character marks it
     * invalid and sets the error text. An empty name is invalid but gets no error text, so a
     * cleared field is not flagged. For example, "A" gives false with the message, and "Al" gives
     * true.
     */
    public final void setFullName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.fullName.setValue(value);
        if (this.fullName.getValue() != null) {
            String name = this.fullName.getValue();
            Integer length;
            if (name == null) {
                length = null;
            } else {
                length = Integer.valueOf(name.length());
            }
            Intrinsics.checkNotNull(length);
            if (length.intValue() >= 2) {
                String currentName = this.fullName.getValue();
                Boolean empty;
                if (currentName == null) {
                    empty = null;
                } else {
                    empty = Boolean.valueOf(currentName.length() == 0);
                }
                Intrinsics.checkNotNull(empty);
                if (!empty.booleanValue()) {
                    this.fullNameValid.setValue(Boolean.TRUE);
                    this.fullNameError.setValue("");
                    validateForm();
                    return;
                }
            }
        }
        // Reached only for names shorter than 2 characters; the null branch cannot be taken,
        // because a non-null value was just stored.
        if (this.fullName.getValue() != null) {
            String name = this.fullName.getValue();
            Boolean empty = null;
            if (name != null) {
                empty = Boolean.valueOf(name.length() == 0);
            }
            Intrinsics.checkNotNull(empty);
            if (!empty.booleanValue()) {
                this.fullNameValid.setValue(Boolean.FALSE);
                this.fullNameError.setValue("Full name must be at least 2 characters long!");
            } else {
                this.fullNameValid.setValue(Boolean.FALSE);
                this.fullNameError.setValue("");
            }
        } else {
            this.fullNameValid.setValue(Boolean.FALSE);
            this.fullNameError.setValue("");
        }
        validateForm();
    }

    public final void setPhoneNumber(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.phoneNumber.setValue(value);
        validateContact();
    }

    public final void setReferralCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.referralCode.setValue(code);
    }

    public final void setVerificationCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.verificationCode.setValue(code);
    }

    /**
     * month is 1-based, both in the text given to the parser and in the month - 1 passed to
     * Calendar.
     */
    @SuppressLint({"SimpleDateFormat"})
    public final void setDateOfBirth(int year, int month, int day) {
        try {
            // The same formatter parses the assembled text and writes the server string, so the
            // server date is in yyyy-MM-dd form. SimpleDateFormat is lenient by default: unpadded
            // parts such as 2010-3-7 parse, and out-of-range parts roll over instead of failing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(year + "-" + month + "-" + day);
            // The birth parts are stored before the second parse. If that parse throws, they are
            // already updated while the date strings and ageValid keep their old values.
            this.birthDay.setValue(Integer.valueOf(day));
            this.birthMonth.setValue(Integer.valueOf(month));
            this.birthYear.setValue(Integer.valueOf(year));
            String formatted = simpleDateFormat.format(date);
            // Parses the formatted date once more; a malformed date throws here
            DateTime.parse(formatted);
                    Calendar dob = Calendar.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(dob, "getInstance()");
                    Calendar today = Calendar.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(today, "getInstance()");
                    // Calendar months are 0-based, hence month - 1. The time of day comes from the
                    // current instant and plays no part in the comparisons below.
                    dob.set(year, month - 1, day);
                    // Starts as the difference in Calendar.YEAR and is lowered by one below if
                    // this year's birthday is still ahead.
                    int age = today.get(1) - dob.get(1);
                    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                    StringBuilder newBuilder = new StringBuilder("today : ");
                    newBuilder.append(today.get(6));
                    newBuilder.append(" dob : ");
                    newBuilder.append(dob.get(6));
                    logger.d(newBuilder.toString());
                    // Birthday not reached yet this year
                    if (today.get(2) < dob.get(2) || (today.get(2) == dob.get(2) && today.get(5) < dob.get(5))) {
                        // The check compares MONTH, then DAY_OF_MONTH on a tie. Someone born on
                        // day 20 of month 6 exactly 14 years back, checked on day 10 of month 5,
                        // gets 14 - 1 = 13, so ageValid becomes false. On the birthday itself age
                        // stays 14.
                        age--;
                    }
                    logger.d(Intrinsics.stringPlus("age =====> ", Integer.valueOf(age)));
                    Intrinsics.checkExpressionValueIsNotNull(date, "date");
                    Intrinsics.checkParameterIsNotNull(date, "date");
                    String uiDate = new SimpleDateFormat("dd MMMM yyyy").format(date);
                    Intrinsics.checkExpressionValueIsNotNull(uiDate, "dateFormatForUI.format(date)");
                    this.formattedDateForUi.setValue(uiDate);
                    // The parsed date is re-formatted, so a rolled-over input such as day 31 of
                    // month 2 is stored as the normalised date.
                    this.formattedServerDate.setValue(simpleDateFormat.format(date));
                    // Exactly 14 already counts as a valid age.
                    this.ageValid.setValue(Boolean.valueOf(age >= 14));
                    return;
        } catch (Throwable thrown) {
            // Checked exceptions such as ParseException leave through sneakyThrow unwrapped, so
            // callers see the original exception.
            throw sneakyThrow(thrown);
        }
    }

    public final void setStepCount(int count) {
        this.stepCount.setValue(Integer.valueOf(count));
    }

    public final void setTermsAccepted(boolean accepted) {
        this.termsAccepted.setValue(Boolean.valueOf(accepted));
        // validateForm runs again here, though termsAccepted is not one of the conditions it
        // checks.
        validateForm();
    }

    public SignUpViewModel(AppRepository userSignUpRepository, AvailabilityRepository availabilityRepository) {
        Intrinsics.checkParameterIsNotNull(userSignUpRepository, "userSignUpRepository");
        Intrinsics.checkParameterIsNotNull(availabilityRepository, "availabilityRepository");
        this.userSignUpRepository = userSignUpRepository;
        this.availabilityRepository = availabilityRepository;
        // Obtains a Realm for the calling thread; this single instance is shared with the
        // repository and closed in onCleared.
        Realm defaultInstance = Realm.getDefaultInstance();
        Intrinsics.checkExpressionValueIsNotNull(defaultInstance, "getDefaultInstance()");
        this.session = defaultInstance;
        userSignUpRepository.setDatabase(defaultInstance);
        this.phoneNumber = new MutableLiveData<>();
        this.referralCode = new MutableLiveData<>();
        this.email = new MutableLiveData<>();
        this.fullName = new MutableLiveData<>();
        this.username = new MutableLiveData<>();
        this.password = new MutableLiveData<>();
        this.birthYear = new MutableLiveData<>();
        this.birthMonth = new MutableLiveData<>();
        this.birthDay = new MutableLiveData<>();
        // Validity flags start false and stepCount starts at 1, so the form is invalid until every
        // check has passed. Text fields start with no value.
        this.stepCount = new MutableLiveData<>(1);
        this.formattedDateForUi = new MutableLiveData<>();
        this.formattedServerDate = new MutableLiveData<>();
        this.fullNameValid = new MutableLiveData<>(Boolean.FALSE);
        this.ageValid = new MutableLiveData<>(Boolean.FALSE);
        this.termsAccepted = new MutableLiveData<>(Boolean.FALSE);
        this.pending = new MutableLiveData<>(Boolean.FALSE);
        this.contactValid = new MutableLiveData<>(Boolean.FALSE);
        this.formValid = new MutableLiveData<>(Boolean.FALSE);
        this.passwordError = new MutableLiveData<>();
        this.fullNameError = new MutableLiveData<>();
        this.verificationCode = new MutableLiveData<>();
        this.countryCode = new MutableLiveData<>();
        this.isoCode = new MutableLiveData<>();
        this.usernameValid = new MutableLiveData<>(Boolean.FALSE);
        this.passwordValid = new MutableLiveData<>(Boolean.FALSE);
    }

    public final MutableLiveData<String> getCountryCode() {
        return this.countryCode;
    }

    public final MutableLiveData<String> getISOCode() {
        return this.isoCode;
    }

    public final void setCountryCode(String code) {
        this.countryCode.setValue(code);
    }

    /**
     * Unlike most setters, this accepts null and triggers no validation. isoCode is what
     * SignUpClickListener sends along with a phone number.
     */
    public final void setISOCode(String iso) {
        this.isoCode.setValue(iso);
    }

    /**
     * The server's answer on the username: only an available name lets the form become valid.
     */
    public final void setUsernameAvailable(boolean available) {
        this.usernameValid.setValue(Boolean.valueOf(available));
        validateForm();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
