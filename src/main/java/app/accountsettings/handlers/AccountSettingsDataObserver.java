/*
 * Reacts to each new state of the account-settings load and fills the settings screen from it.
 * Every non-loading state first closes the fragment's dialog. A loading state blocks outside
 * touches and shows a loading dialog, while error and unknown states show the generic system error
 * popup. A state carrying data stores the AccountSettings on the fragment, then copies username,
 * email, mobile number, full name and date of birth into their OptionsItemView rows and marks
 * unverified email or mobile rows with the caution style. The private rethrow helper lets a date
 * parse failure escape onChanged unwrapped.
 */
package app.accountsettings.handlers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.customview.OptionsItemView;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.AccountSettings;
import me.evtelor.app.data.network.model.Details;
import me.evtelor.app.data.network.model.Entities;
import me.evtelor.app.data.network.model.MobileNoDetails;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountsettings.AccountSettingFragment;

public final class AccountSettingsDataObserver implements Observer {
    /**
     * The screen whose dialog and rows this observer drives; each row is looked up through the
     * fragment's current view on every update.
     */
    public final AccountSettingFragment fragment;

    public AccountSettingsDataObserver(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value is ignored entirely, leaving any open dialog in place.
        Resource resource = (Resource) obj;
        if (resource != null) {
            // Closing the dialog here covers success and error alike, so a loading dialog opened
            // by an earlier update is closed by the next non-loading one.
            if (resource.getStatus() != Status.LOADING) {
                this.fragment.dismissDialog();
            }
            // Status ordinal 0 delivers the data, 1 is an error, 4 is ignored, 8 is loading
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 4) {
                        if (ordinal != 8) {
                            // Any status ordinal not handled above falls through to the same error
                            // popup as ordinal 1.
                            FragmentActivity activity = this.fragment.requireActivity();
                            String string = this.fragment.getResources().getString(R.string.error_msg_1);
                            AlertWindow.showSystemError(activity, string, this.fragment.getView(), 0, 8);
                        } else {
                            // Only on the loading ordinal: outside touch is disabled on the
                            // activity, then the default loading dialog is shown.
                            app.ui.helpers.ActivityHelper.disableOutsideTouch(this.fragment.requireActivity());
                            LoadingDialogFragment.showLoadingDialogWithDefaults(this.fragment, false, 1, null);
                            timber.log.Timber.d("Loading");
                        }
                    }
                } else {
                    FragmentActivity activity = this.fragment.requireActivity();
                    String string = this.fragment.getResources().getString(R.string.error_msg_1);
                    AlertWindow.showSystemError(activity, string, this.fragment.getView(), 0, 8);
                }
            } else if (resource.getData() != null) {
                // The payload is stored on the fragment before any row is filled.
                this.fragment.accountSettings = (AccountSettings) resource.getData();
                timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                // Logs the email details object and its value side by side, as "Success <details>
                // : <value>", printing null for whichever is absent.
                StringBuilder b = new StringBuilder("Success ");
                Entities settings = ((AccountSettings) resource.getData()).getSettings();
                b.append(settings == null ? null : settings.getEmail());
                b.append(" : ");
                Entities settings1 = ((AccountSettings) resource.getData()).getSettings();
                Details email;
                String value;
                if (settings1 != null && (email = settings1.getEmail()) != null) {
                    value = email.getValue();
                } else {
                    value = null;
                }
                b.append((Object) value);
                logger.d(b.toString());
                Entities settings2 = ((AccountSettings) resource.getData()).getSettings();
                if (settings2 != null) {
                    String username = settings2.getUsername();
                    if (username != null) {
                        View view = this.fragment.getView();
                        ((OptionsItemView) (view == null ? null : view.findViewById(R.id.changeUsernameView))).setItemHint(username);
                    }
                }
                // Email row rule: a non-empty value becomes the hint and is styled by its verified
                // flag, while a missing or empty email only resets the row to the normal style and
                // keeps its old hint.
                Entities settings3 = ((AccountSettings) resource.getData()).getSettings();
                Details email1;
                String value1;
                if (settings3 != null && (email1 = settings3.getEmail()) != null) {
                    value1 = email1.getValue();
                } else {
                    value1 = null;
                }
                if (value1 != null) {
                    Entities settings4 = ((AccountSettings) resource.getData()).getSettings();
                    Details email2;
                    String value2;
                    Boolean bool;
                    if (settings4 != null && (email2 = settings4.getEmail()) != null
                            && (value2 = email2.getValue()) != null) {
                        bool = value2.length() > 0;
                    } else {
                        bool = null;
                    }
                    Objects.requireNonNull(bool);
                    if (bool) {
                        View view2 = this.fragment.getView();
                        OptionsItemView optionsItemView = (OptionsItemView) (view2 == null ? null
                                : view2.findViewById(R.id.userEmailAddressView));
                        Entities settings5 = ((AccountSettings) resource.getData()).getSettings();
                        Details email3;
                        String value3;
                        if (settings5 != null && (email3 = settings5.getEmail()) != null) {
                            value3 = email3.getValue();
                        } else {
                            value3 = null;
                        }
                        Objects.requireNonNull(value3);
                        optionsItemView.setItemHint(value3);
                        Entities settings6 = ((AccountSettings) resource.getData()).getSettings();
                        Details email4;
                        Boolean verified;
                        if (settings6 != null && (email4 = settings6.getEmail()) != null) {
                            verified = email4.getVerified();
                        } else {
                            verified = null;
                        }
                        // A present email with a null verified flag throws NullPointerException
                        // here, before either style is applied; otherwise verified selects the
                        // normal style and unverified the caution style.
                        Objects.requireNonNull(verified);
                        if (verified) {
                            View view3 = this.fragment.getView();
                            ((OptionsItemView) (view3 == null ? null : view3.findViewById(R.id.userEmailAddressView)))
                                    .setNormalStyle();
                        } else {
                            View view3 = this.fragment.getView();
                            ((OptionsItemView) (view3 == null ? null : view3.findViewById(R.id.userEmailAddressView)))
                                    .setCautionStyle();
                        }
                    } else {
                        View view4 = this.fragment.getView();
                        ((OptionsItemView) (view4 == null ? null : view4.findViewById(R.id.userEmailAddressView)))
                                .setNormalStyle();
                    }
                } else {
                    View view5 = this.fragment.getView();
                    ((OptionsItemView) (view5 == null ? null : view5.findViewById(R.id.userEmailAddressView)))
                            .setNormalStyle();
                }
                // The mobile row follows the email rule, except that a missing or empty printable
                // number leaves the row untouched, style included.
                Entities settings7 = ((AccountSettings) resource.getData()).getSettings();
                MobileNoDetails mobile;
                String printable;
                if (settings7 != null && (mobile = settings7.getMobile()) != null) {
                    printable = mobile.getPrintable();
                } else {
                    printable = null;
                }
                if (printable != null) {
                    Entities settings8 = ((AccountSettings) resource.getData()).getSettings();
                    MobileNoDetails mobile1;
                    String printable1;
                    if (settings8 != null && (mobile1 = settings8.getMobile()) != null) {
                        printable1 = mobile1.getPrintable();
                    } else {
                        printable1 = null;
                    }
                    Objects.requireNonNull(printable1);
                    if (printable1.length() > 0) {
                        View view6 = this.fragment.getView();
                        OptionsItemView optionsItemView2 = (OptionsItemView) (view6 == null ? null
                                : view6.findViewById(R.id.userMobileNoView));
                        Entities settings9 = ((AccountSettings) resource.getData()).getSettings();
                        MobileNoDetails mobile2;
                        String printable2;
                        if (settings9 != null && (mobile2 = settings9.getMobile()) != null) {
                            printable2 = mobile2.getPrintable();
                        } else {
                            printable2 = null;
                        }
                        Objects.requireNonNull(printable2);
                        optionsItemView2.setItemHint(printable2);
                        Entities settings10 = ((AccountSettings) resource.getData()).getSettings();
                        MobileNoDetails mobile3;
                        Boolean verified2;
                        if (settings10 != null && (mobile3 = settings10.getMobile()) != null) {
                            verified2 = mobile3.getVerified();
                        } else {
                            verified2 = null;
                        }
                        // A present number with a null verified flag throws NullPointerException
                        // here; otherwise verified selects the normal style and unverified the
                        // caution style.
                        Objects.requireNonNull(verified2);
                        if (verified2) {
                            View view7 = this.fragment.getView();
                            ((OptionsItemView) (view7 == null ? null : view7.findViewById(R.id.userMobileNoView)))
                                    .setNormalStyle();
                        } else {
                            View view7 = this.fragment.getView();
                            ((OptionsItemView) (view7 == null ? null : view7.findViewById(R.id.userMobileNoView)))
                                    .setCautionStyle();
                        }
                    }
                }
                // Full name, like username, only updates its hint when present; a null value
                // leaves the previous hint.
                Entities settings11 = ((AccountSettings) resource.getData()).getSettings();
                if (settings11 != null) {
                    String fullName = settings11.getFullName();
                    if (fullName != null) {
                        View view8 = this.fragment.getView();
                        ((OptionsItemView) (view8 == null ? null : view8.findViewById(R.id.changeFullNameView))).setItemHint(fullName);
                    }
                }
                // Date of birth arrives as yyyy-MM-dd and is shown as dd MMMM yyyy. For example,
                // "1990-03-07" becomes "07 March 1990" under an English default locale, since
                // SimpleDateFormat takes month names from the default locale.
                Entities settings12 = ((AccountSettings) resource.getData()).getSettings();
                if (settings12 != null) {
                    String dob = settings12.getDob();
                    if (dob != null) {
                        View view9 = this.fragment.getView();
                        OptionsItemView optionsItemView3 = (OptionsItemView) (view9 == null ? null
                                : view9.findViewById(R.id.changeDOBView));
                        Date parse;
                        try {
                            parse = new SimpleDateFormat("yyyy-MM-dd").parse(dob);
                        } catch (ParseException e) {
                            // A date that does not match the pattern ends onChanged with the
                            // original ParseException, after the earlier rows have already been
                            // updated.
                            throw rethrow(e);
                        }
                        String format = new SimpleDateFormat("dd MMMM yyyy").format(parse);
                        optionsItemView3.setItemHint(format);
                    }
                }
            }
        }
    }

    // Propagates a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast targets an erased type parameter, so it does no runtime check and the original
        // exception is thrown as is. The RuntimeException return type exists only so callers can
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
