/*
 * Opens a list popup of relationship statuses with the current choice preselected. If the fragment
 * has no status options loaded, it shows a short "Not Available" toast instead. The item the user
 * picks is handled by a RelationshipSelectedAction bound to the fragment.
 */
package app.profile.setup.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ble.scan.ViewUtils;
import app.ui.popup.AlertWindow;
import me.evtelor.app.R;
import me.evtelor.app.data.network.model.RelationshipStatusData;
import me.evtelor.app.views.profileSetup.ProfileInfoFragment;
import me.evtelor.app.views.profileSetup.RelationshipSelectedAction;

public final class RelationshipClickListener implements View.OnClickListener {
    public final ProfileInfoFragment fragment;

    public RelationshipClickListener(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileInfoFragment profileInfoFragment = this.fragment;
        int defaultFlag = ProfileInfoFragment.initialIndex;
        // Hides the keyboard before either the toast or the popup appears. The view passed is null
        // when the fragment has no view.
        ViewUtils.hideKeyboard(profileInfoFragment.getView() == null ? null : profileInfoFragment.getView().findViewById(R.id.relationshipView));
        RelationshipStatusData relationshipStatusData = profileInfoFragment.relationshipStatusData;
        if (relationshipStatusData == null) {
            Toast.makeText(profileInfoFragment.requireContext(), "Not Available", 0).show();
            return;
        }
        try {
            String[] relationShipData = relationshipStatusData.getRelationShipData();
            // The preselected index is the position of the view model's current status in the
            // options. For example, options [Single, Married] with status Married give 1.
            // ArraysKt.indexOf returns -1 when the status is absent, and that value is passed on
            // unchanged.
            Integer selectedIndex = relationShipData == null ? null : kotlin.collections.ArraysKt.indexOf(relationShipData, profileInfoFragment.getViewModel().getRelationshipStatus());
            Context context = profileInfoFragment.requireContext();
            RelationshipStatusData relationshipStatusData2 = profileInfoFragment.relationshipStatusData;
            String[] relationShipData2 = relationshipStatusData2 == null ? null : relationshipStatusData2.getRelationShipData();
            // Only a null options array falls back to index 0.
            int intValue = selectedIndex == null ? 0 : selectedIndex.intValue();
            RelationshipSelectedAction listener = new RelationshipSelectedAction(profileInfoFragment);
            AlertWindow.showListPopup(context, relationShipData2, intValue, listener);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
