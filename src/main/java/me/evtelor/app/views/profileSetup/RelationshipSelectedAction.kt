/*
 * Runs with the index of a chosen relationship entry and copies that entry into the relationship
 * field and the shared ViewModel, storing "None" as an empty value.
 */
package me.evtelor.app.views.profileSetup

import me.evtelor.app.R
import me.evtelor.app.customview.ProfileEditField

class RelationshipSelectedAction(val fragment: ProfileInfoFragment) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        if (fragment.relationshipStatusData?.relationShipData?.get(index) == "None") {
            fragment.view!!.findViewById<ProfileEditField>(R.id.relationshipView).setContent("")
            fragment.viewModel.setRelationshipStatus("")
        } else
            fragment.relationshipStatusData?.relationShipData?.get(index)?.let {
                fragment.view!!.findViewById<ProfileEditField>(R.id.relationshipView).setContent(it)
                fragment.viewModel.setRelationshipStatus(it)
            }
    }
}
