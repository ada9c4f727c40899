package app.editprofile.observers

import androidx.lifecycle.Observer
import me.evtelor.app.data.network.Resource
import me.evtelor.app.data.network.Status
import me.evtelor.app.data.network.model.RelationshipStatusData
import me.evtelor.app.views.editProfile.EditProfileFragment

class RelationshipObserver(val editProfileFragment: EditProfileFragment) :
    Observer<Resource<RelationshipStatusData?>> {
    override fun onChanged(t: Resource<RelationshipStatusData?>?) {
        // Null emissions are ignored.
        if (t == null) return
        when (t.status) {
            Status.SUCCESS -> {
                editProfileFragment.relationshipStatus = t.data
                // "None" goes in at index 0 so it is always the first choice. With null data, the
                // field stays null.
                val arrList =
                    t.data?.relationShipData?.toMutableList()
                arrList?.add(index = 0, element = "None")
                editProfileFragment.relationshipStatus?.relationShipData = arrList?.toTypedArray()
                w.a.a.a_4.c("Success ${t.data}")
            }

            Status.LOADING -> {
                w.a.a.a_4.c("Loading")
            }

            Status.ERROR -> {
                w.a.a.a_4.c("Error ===> ${t.message}")
                w.a.a.a_4.c("failed ${t.message}")
            }

            else -> editProfileFragment.dismissDialog()
        }
    }
}
