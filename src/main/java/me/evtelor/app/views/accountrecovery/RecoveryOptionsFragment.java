/*
 * Shows the choice between SMS and email account recovery and navigates to the chosen flow with
 * arguments marking it as recovery mode. onViewCreated wires the two option rows and the app bar
 * to this fragment, and onClick picks the destination. onActivityResult passes results further
 * down to this fragment's own child fragments.
 */
package me.evtelor.app.views.accountrecovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.ui.LoadingDialogFragment;

import androidx.navigation.Navigation;

import java.util.Iterator;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;

public final class RecoveryOptionsFragment extends LoadingDialogFragment implements View.OnClickListener {

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() returns the layout inflated by onCreateView, so the app bar and both rows must
        // exist in fragment_recovery_options for the listener calls below to run.
        View rootView = getView();
        EvtelorAppBar appBar = rootView != null ? (EvtelorAppBar) rootView.findViewById(R.id.recoverAccAppbar) : null;
        appBar.setupAppBarListener(this);
        rootView = getView();
        ConstraintLayout smsRecoveryView = rootView != null ? (ConstraintLayout) rootView.findViewById(R.id.smsRecoveryView) : null;
        smsRecoveryView.setOnClickListener(this);
        rootView = getView();
        ConstraintLayout emailRecoveryView = rootView != null ? (ConstraintLayout) rootView.findViewById(R.id.emailRecoveryView) : null;
        emailRecoveryView.setOnClickListener(this);
    }

    public void onHomeClick() {
        super.onHomeClick();
        // Home goes through the activity's back handling rather than the nav controller, so the
        // activity's back behaviour applies.
        requireActivity().onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues the forwarding chain started by the activity to the fragments nested inside
        // this one.
        Iterable fragments = getChildFragmentManager().getFragments();
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Fragment it = (Fragment) element;
            it.onActivityResult(requestCode, resultCode, data);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recovery_options, container, false);
    }

    public void onClick(View view) {

        // Only the SMS row is matched by id; any other non-null view, including the email row,
        // falls to the email branch.
        if (view != null && view.getId() == R.id.smsRecoveryView) {
            final String recovery = "recovery";
            final String mobileNo = "";
            final String isoCode = "";
            final String countryCode = "";
            NavController navController = Navigation.findNavController(view);
            Bundle args = new Bundle();
            // Phone fields go out as empty strings and verified as false; the key names must match
            // what the destination reads.
            args.putString("mode", recovery);
            args.putString("mobileNo", mobileNo);
            args.putString("isoCode", isoCode);
            args.putString("countryCode", countryCode);
            args.putBoolean("verified", false);
            navController.navigate(R.id.action_move_to_sms_recovery, args);
        } else {
            String recovery = "recovery";
            String existingEmail = "";
            // A null view does nothing, since there is no view to find the nav controller from.
            if (view != null) {
                NavController navController = Navigation.findNavController(view);

                Bundle args = new Bundle();
                args.putString("mode", recovery);
                args.putString("existingEmail", existingEmail);
                args.putBoolean("verified", false);
                navController.navigate(R.id.action_move_to_email_recovery, args);
            }
        }
    }


}
