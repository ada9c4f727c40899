/*
 * Watches a Resource of relationship status data for the edit-profile screen. On success the data
 * is stored on the fragment and its choice list is rebuilt with "None" first. Loading and error
 * are only logged, and any other status dismisses the fragment's dialog.
 */
package app.editprofile.observers

import androidx.lifecycle.Observer
import me.evtelor.app.data.network.Resource
import me.evtelor.app.enum_.Status
import me.evtelor.app.data.network.model.RelationshipStatusData
import me.evtelor.app.views.editProfile.EditProfileFragment
import timber.log.Timber

class RelationshipObserver(val editProfileFragment: EditProfileFragment) :
    Observer<Resource<RelationshipStatusData?>> {
    override fun onChanged(t: Resource<RelationshipStatusData?>?) {
        // Null emissions are ignored.
        if (t == null) return
        when (t.status) {
            Status.SUCCESS -> {
                editProfileFragment.relationshipStatus = t.data
                // "None" goes in at index 0, unless already there, so it is always the first
                // choice. With null data, the field stays null.
                val arrList =
                    t.data?.relationShipData?.toMutableList()
                if (arrList?.firstOrNull() != "None") {
                    arrList?.add(index = 0, element = "None")
                }
                // Writes the amended array back through the fragment field set at the start of
                // this branch, so ["Single", "Married"] becomes ["None", "Single", "Married"].
                editProfileFragment.relationshipStatus?.relationShipData = arrList?.toTypedArray()
                Timber.d("Success ${t.data}")
            }

            Status.LOADING -> {
                Timber.d("Loading")
            }

            Status.ERROR -> {
                Timber.d("Error ===> ${t.message}")
                Timber.d("failed ${t.message}")
            }

            else -> editProfileFragment.dismissDialog()
        }
    }
}
