/*
 * Observes a network Resource for one contact entity and updates the signup contact fragment. The
 * view passed at construction picks which field is touched: an InputFieldWithLoader means the
 * userEmailAddress field, and anything else means the mobileNoView. Each status ordinal takes its
 * own path. Ordinal 0 marks the field completed, ordinals 2 and 7 show an error and set the
 * matching state to 2, ordinal 8 disables nextButton, ordinal 4 does nothing, and any other
 * ordinal shows a system error alert. After changing a field, the code calls updateNextButton on
 * the fragment.
 */
package app.signup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.ui.popup.AlertWindow;
import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;
import me.evtelor.app.customview.MobileNumberView;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.signup.ContactInfoFragment;

public final class ContactInfoResourceObserver implements androidx.lifecycle.Observer {
    public final ContactInfoFragment fragment;
    /**
     * Passed to markEntityVerified on ordinals 0, 2 and 7. It is never used to choose which field
     * is updated.
     */
    public final String entity;
    /**
     * Only its runtime type is used here, as the switch between the email branch and the mobile
     * branch.
     */
    public final View view;

    public ContactInfoResourceObserver(ContactInfoFragment contactInfoFragment, String str, View view) {
        this.fragment = contactInfoFragment;
        this.entity = str;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        ContactInfoFragment contactInfoFragment = this.fragment;
        String str = this.entity;
        View view = this.view;
        Resource resource = (Resource) obj;

        int mDefaultStateOfMobileNoEmail = ContactInfoFragment.DEFAULT_STATE;

        // A null Resource is ignored, so nothing changes on screen.
        if (resource != null) {
            // branches on the position of the status in its enum
            int ordinal = resource.getStatus().ordinal();
            // Ordinal 0 stops the field's loader, marks the field completed and clears its error.
            // It then logs both states and the payload.
            if (ordinal == 0) {
                contactInfoFragment.markEntityVerified(str);
                contactInfoFragment.updateNextButton();
                // The type test decides whether the email field or the mobile view is updated; the
                // entity string plays no part in it.
                if (view instanceof InputFieldWithLoader) {
                    View v = contactInfoFragment.getView();
                    // Each step looks the field up again through getView, and the result is used
                    // without a null check. The fragment's view must therefore be attached when
                    // this ordinal arrives.
                    InputFieldWithLoader inputFieldWithLoader =
                            v == null ? null : v.findViewById(R.id.userEmailAddress);
                    inputFieldWithLoader.setProgress(false);
                    View contactInfoView = contactInfoFragment.getView();
                    InputFieldWithLoader inputFieldWithLoader1 =
                            contactInfoView == null ? null : contactInfoView.findViewById(R.id.userEmailAddress);
                    inputFieldWithLoader1.setCompleted(true);
                    View emailView = contactInfoFragment.getView();
                    InputFieldWithLoader inputFieldWithLoader2 =
                            emailView == null ? null : emailView.findViewById(R.id.userEmailAddress);
                    inputFieldWithLoader2.clearError();
                } else {
                    View v = contactInfoFragment.getView();
                    MobileNumberView mobileNumberView =
                            v == null ? null : v.findViewById(R.id.mobileNoView);
                    mobileNumberView.setProgress(false);
                    View mobileView = contactInfoFragment.getView();
                    MobileNumberView mobileNumberView1 =
                            mobileView == null ? null : mobileView.findViewById(R.id.mobileNoView);
                    mobileNumberView1.setCompleted(true);
                    View rootView2 = contactInfoFragment.getView();
                    MobileNumberView mobileNumberView2 =
                            rootView2 == null ? null : rootView2.findViewById(R.id.mobileNoView);
                    mobileNumberView2.hideError();

                }
                // The log line has the form "isMobileNumberAvailable <mobileState>
                // isEmailAvailable <emailState> <data>".
                timber.log.Timber.Tree forest4 = timber.log.Timber.asTree();
                StringBuilder message = new StringBuilder();
                message.append("isMobileNumberAvailable ");
                message.append(contactInfoFragment.mobileState);
                message.append(" isEmailAvailable ");
                message.append(contactInfoFragment.emailState);
                message.append(' ');
                Object data = resource.getData();
                message.append(data);
                forest4.d(message.toString());
            } else if (ordinal == 2) {
                contactInfoFragment.markEntityVerified(str);
                if (view instanceof InputFieldWithLoader) {
                    View v = contactInfoFragment.getView();
                    InputFieldWithLoader inputFieldWithLoader =
                            v == null ? null : v.findViewById(R.id.userEmailAddress);
                    inputFieldWithLoader.setErrorText(contactInfoFragment.requireContext().getString(R.string.email_address_error));
                    View v2 = contactInfoFragment.getView();
                    InputFieldWithLoader inputFieldWithLoader1 =
                            v2 == null ? null : v2.findViewById(R.id.userEmailAddress);
                    inputFieldWithLoader1.setProgress(false);
                    contactInfoFragment.emailState = 2;
                } else {
                    View v = contactInfoFragment.getView();
                    MobileNumberView mobileNumberView =
                            v == null ? null : v.findViewById(R.id.mobileNoView);
                    mobileNumberView.setErrorText(contactInfoFragment.requireContext().getString(R.string.mobile_no_error));
                    View v2 = contactInfoFragment.getView();
                    MobileNumberView mobileNumberView1 =
                            v2 == null ? null : v2.findViewById(R.id.mobileNoView);
                    mobileNumberView1.setProgress(false);
                    contactInfoFragment.mobileState = 2;
                }
                // This call runs after the state field is set, so any check it makes sees the new
                // value of 2.
                contactInfoFragment.updateNextButton();
            } else if (ordinal == 4) {
                // nothing to update for this status
            } else if (ordinal == 7) {
                contactInfoFragment.markEntityVerified(str);
                timber.log.Timber.Tree forest5 = timber.log.Timber.asTree();
                StringBuilder message = new StringBuilder();
                message.append("Error : isMobileNumberAvailable ");
                message.append(contactInfoFragment.mobileState);
                message.append(" isEmailAvailable ");
                message.append(contactInfoFragment.emailState);
                message.append(' ');
                message.append(resource.getErrorCode());
                forest5.d(message.toString());
                if (view instanceof InputFieldWithLoader) {
                    View v = contactInfoFragment.getView();
                    InputFieldWithLoader inputFieldWithLoader =
                            v == null ? null : v.findViewById(R.id.userEmailAddress);
                    inputFieldWithLoader.setErrorText(contactInfoFragment.requireContext().getString(R.string.email_address_invalid_error));
                    View v2 = contactInfoFragment.getView();
                    InputFieldWithLoader inputFieldWithLoader1 =
                            v2 == null ? null : v2.findViewById(R.id.userEmailAddress);
                    inputFieldWithLoader1.setProgress(false);
                    contactInfoFragment.emailState = 2;
                } else {
                    View v = contactInfoFragment.getView();
                    MobileNumberView mobileNumberView =
                            v == null ? null : v.findViewById(R.id.mobileNoView);
                    mobileNumberView.setErrorText(contactInfoFragment.requireContext().getString(R.string.mobile_no_invalid));
                    View v2 = contactInfoFragment.getView();
                    MobileNumberView mobileNumberView1 =
                            v2 == null ? null : v2.findViewById(R.id.mobileNoView);
                    mobileNumberView1.setProgress(false);
                    contactInfoFragment.mobileState = 2;
                }

                contactInfoFragment.updateNextButton();
            } else if (ordinal == 8) {
                View v = contactInfoFragment.getView();
                Button button = v == null ? null : (Button) v.findViewById(R.id.nextButton);
                button.setEnabled(false);
            } else {
                Context context = contactInfoFragment.requireContext();
                String string = contactInfoFragment.requireActivity().getResources().getString(R.string.error_msg_1);
                AlertWindow.showSystemError(context, string, null, 0, 12);
            }
        }
    }
}
