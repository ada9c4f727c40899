/*
 * Rebuilds PhotoTilesFragment's photo tiles from each emitted list of MediaDetails and refreshes
 * the gallery around them. The fragment's photoTiles list is shared state: it is cleared and
 * refilled in place, and that same list instance is handed to PhotoTilesAdapter, so the adapter
 * sees new contents without being replaced. The adapter, two-column grid and ItemTouchHelper are
 * created once, on the first emission that arrives while the fragment is added; later emissions
 * reuse them. Each pass then refreshes the add and finish button states and sets the add button's
 * margins from whether any tiles exist.
 */
package app.profile.setup.listeners

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.editprofile.observers.PhotoTilesAdapter
import app.editprofile.observers.TileTouchHelperCallback
import me.evtelor.app.R
import me.evtelor.app.data.local.MediaDetails
import me.evtelor.app.views.profileSetup.PhotoTilesFragment
import timber.log.Timber
import kotlin.math.roundToInt

class PhotoTilesObserver(private val fragment: PhotoTilesFragment) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val photoTileData = value as ArrayList<MediaDetails>?
        val logger = Timber
        fragment.photoTiles.clear()
        // A null emission leaves photoTiles empty, so the empty-gallery branch below runs.
        if (photoTileData != null) {
            for (mediaDetails in photoTileData) {
                // Rebuild each tile from its URI only; every other field keeps its default
                val tile = MediaDetails(mediaDetails.localImageURI, false, null, 0, 0, 0, 0, null, false, null, null, null, null, 8190)
                fragment.photoTiles.add(tile)
            }
        }
        logger.d("photoTileData " + fragment.photoTiles.size)
        if (fragment.tileAdapter == null) {
            logger.d("setupTilesAdapter ==> " + fragment.photoTiles.size)
            // If the fragment is not added yet, tileAdapter stays null and setup is tried again on
            // the next emission.
            if (fragment.isAdded) {
                val layoutManager = GridLayoutManager(fragment.requireContext(), 2)
                fragment.view?.findViewById<RecyclerView>(R.id.photoGallery)!!.layoutManager = layoutManager
                fragment.tileAdapter = PhotoTilesAdapter(
                    fragment,
                    fragment.requireContext(),
                    fragment.photoTiles,
                )
                fragment.view?.findViewById<RecyclerView>(R.id.photoGallery)!!.adapter = fragment.tileAdapter
                // The !! relies on tileAdapter having been assigned just above.
                val tileTouchHelperCallback =
                    TileTouchHelperCallback(fragment.tileAdapter!!)
                val itemTouchHelper = ItemTouchHelper(tileTouchHelperCallback)
                itemTouchHelper.attachToRecyclerView(fragment.view?.findViewById<RecyclerView>(R.id.photoGallery))
            }
        }
        // Called after the rebuild so the add button reflects the new tile count.
        fragment.updateAddButtonState()
        // With one or more tiles the gallery is shown and the add button gets 10sdp top and bottom
        // margins; with zero the gallery is hidden and the margins become 20sdp.
        if (fragment.photoTiles.size > 0) {
            fragment.view?.findViewById<RecyclerView>(R.id.photoGallery)?.visibility = View.VISIBLE
            val params =
                fragment.view?.findViewById<ImageButton>(R.id.addTileImageButton)!!
                    .layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                0, fragment.resources.getDimension(R.dimen._10sdp).roundToInt(), 0,
                fragment.resources.getDimension(R.dimen._10sdp).roundToInt()
            )
            // Reassigning the mutated params makes the button lay out again with the new margins.
            fragment.view?.findViewById<ImageButton>(R.id.addTileImageButton)!!.layoutParams =
                params
        } else {
            fragment.view?.findViewById<RecyclerView>(R.id.photoGallery)?.visibility = View.GONE
            val params =
                fragment.view?.findViewById<ImageButton>(R.id.addTileImageButton)!!
                    .layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                0, fragment.resources.getDimension(R.dimen._20sdp).roundToInt(), 0,
                fragment.resources.getDimension(R.dimen._20sdp).roundToInt()
            )
            fragment.view?.findViewById<ImageButton>(R.id.addTileImageButton)!!.layoutParams =
                params
        }
        fragment.updateFinishButtonState()
        // The list was changed in place rather than replaced, so the adapter has to be told that
        // everything changed.
        fragment.tileAdapter?.notifyDataSetChanged()
    }
}
