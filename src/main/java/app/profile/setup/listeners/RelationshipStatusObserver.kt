/*
 * Receives relationship status Resources for ProfileInfoFragment. On success it stores the data on
 * the fragment with a "None" option at the front of its relationShipData array. Error and loading
 * states are only logged, and the fragment keeps whatever data it had before.
 */
package app.profile.setup.listeners

import androidx.lifecycle.Observer
import me.evtelor.app.data.network.Resource
import me.evtelor.app.enum_.Status
import me.evtelor.app.data.network.model.RelationshipStatusData
import me.evtelor.app.views.profileSetup.ProfileInfoFragment
import timber.log.Timber

class RelationshipStatusObserver(
    private val fragment: ProfileInfoFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val relationshipStatusData = value as Resource<RelationshipStatusData>?
        relationshipStatusData?.let {
            val logger = Timber
            when (it.status) {
                Status.SUCCESS -> {
                    // Stored first so the edited array below is written back onto this same
                    // object.
                    fragment.relationshipStatusData = it.data
                    val incomeDataWithoutIndex = it.data?.relationShipData?.toMutableList()
                    // "None" is put at index 0 unless already there, so [A, B] becomes [None, A, B]
                    // and each server entry moves one position later.
                    if (incomeDataWithoutIndex?.firstOrNull() != "None") {
                        incomeDataWithoutIndex?.add(0, "None")
                    }
                    // fragment.relationshipStatusData is the same object as it.data, so this also
                    // replaces the array inside the emitted Resource.
                    fragment.relationshipStatusData?.relationShipData =
                        incomeDataWithoutIndex?.toTypedArray()
                    logger.d("Success " + it.data)
                }
                // The fragment's stored data is not touched here, so a failed reload keeps the
                // previous options.
                Status.ERROR -> {
                    logger.d("Error ===> " + it.message)
                    logger.d("failed " + it.message)
                }
                Status.LOADING -> {
                    logger.d("Loading")
                }
                else -> {}
            }
        }
    }
}
