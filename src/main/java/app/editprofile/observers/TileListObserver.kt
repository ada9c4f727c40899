/*
 * Reacts to changes in the edit-profile media tiles by setting up the photo grid once and then
 * restyling the screen around it. Setup puts a two-column GridLayoutManager on the gallery and
 * wraps the tiles in PhotoTilesAdapter. It also hooks an ItemTouchHelper, built on
 * TileTouchHelperCallback over that same adapter, to the gallery so tiles can be dragged. After
 * setup, each emission calls refreshPhotoGallery and then sets gallery visibility, add-button
 * margins and the drag hint from the current tile count.
 */
package app.editprofile.observers

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import me.evtelor.app.R
import me.evtelor.app.data.local.MediaDetails
import me.evtelor.app.views.editProfile.EditProfileFragment
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Builds the photo grid on the first emission, then resets visibility and spacing. It reads
 * viewModel.mediaTiles rather than the emitted list.
 */
class TileListObserver(val editProfileFragment: EditProfileFragment) : Observer<ArrayList<MediaDetails>> {
    override fun onChanged(t: ArrayList<MediaDetails>?) {
        with(editProfileFragment) {
            // photoAdapter stays null while mediaTiles has no value, so setup is tried again on
            // the next emission, and the layout manager is replaced each time until then.
            if (photoAdapter == null) {
                val photoLayoutManager = GridLayoutManager(requireContext(), 2)
                // The !! calls require the fragment's view to exist when this runs.
                view?.findViewById<RecyclerView>(R.id.photoGallery)!!.layoutManager = photoLayoutManager
                if (viewModel.mediaTiles.value != null) {
                    photoAdapter = PhotoTilesAdapter(
                        this,
                        requireContext(),
                        viewModel.mediaTiles.value!!,
                    )
                    view?.findViewById<RecyclerView>(R.id.photoGallery)!!.adapter = photoAdapter
                    val callback: ItemTouchHelper.Callback = TileTouchHelperCallback(photoAdapter!!)
                    val touchHelper = ItemTouchHelper(callback)
                    touchHelper.attachToRecyclerView(view?.findViewById<RecyclerView>(R.id.photoGallery))
                }
            }
            refreshPhotoGallery()
            if (viewModel.mediaTiles.value != null && viewModel.mediaTiles.value!!.isNotEmpty()) {
                view?.findViewById<RecyclerView>(R.id.photoGallery)?.visibility = View.VISIBLE
                // The cast requires the add button to sit in a LinearLayout.
                val params: LinearLayout.LayoutParams =
                    view?.findViewById<ImageButton>(R.id.addTileImageButton)!!
                        .layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    0,
                    resources.getDimension(R.dimen._10sdp).roundToInt(),
                    0,
                    resources.getDimension(R.dimen._35sdp).roundToInt(),
                )
                // Assigning the params back makes the button lay out again with the new margins.
                view?.findViewById<ImageButton>(R.id.addTileImageButton)!!.layoutParams = params
            } else {
                // With no tiles or no value, the gallery is hidden and the button gets 30sdp top
                // and 45sdp bottom margins instead of 10sdp and 35sdp.
                view?.findViewById<RecyclerView>(R.id.photoGallery)?.visibility = View.GONE

                val params: LinearLayout.LayoutParams =
                    view?.findViewById<ImageButton>(R.id.addTileImageButton)!!
                        .layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    0,
                    resources.getDimension(R.dimen._30sdp).roundToInt(),
                    0,
                    resources.getDimension(R.dimen._45sdp).roundToInt(),
                )

                view?.findViewById<ImageButton>(R.id.addTileImageButton)!!.layoutParams = params
            }

            Timber.d("Tiles size ${viewModel.mediaTiles.value}")
            // The hold-and-drag hint needs at least two tiles, since one tile has nothing to swap
            // with: size 1 hides it and size 2 shows it.
            if (viewModel.mediaTiles.value != null && viewModel.mediaTiles.value!!.size > 1) {
                view?.findViewById<TextView>(R.id.holdDrag)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.holdDrag)?.visibility = View.GONE
            }
        }
    }
}
