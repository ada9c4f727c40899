/*
 * Drives the photo tiles screen, whose list lives in the shared ProfileEditViewModel rather than
 * in the fragment. Observers of mediaTiles and uploadStatus are attached in onViewCreated and tied
 * to the view's lifecycle. Removing and reordering tiles change the view model's list directly,
 * and a reorder swaps the local photoTiles list too so both keep the same order. The upload runs
 * through refreshAndSendData, and moveToNextActivity then replaces the whole task with the home
 * screen.
 */
package me.evtelor.app.views.profileSetup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.editprofile.observers.PhotoTilesAdapter
import app.editprofile.observers.ProfileEditViewModel
import app.profile.setup.listeners.PhotoTilesObserver
import app.profile.setup.listeners.PhotoTilesPickClickListener
import app.profile.setup.listeners.PhotoTilesStatusObserver
import app.ui.LoadingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.evtelor.app.R
import me.evtelor.app.data.local.MediaDetails
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Collections

/**
 * Photo tiles step (step 4): up to six tiles from the full-screen camera or the gallery, dragged
 * to reorder and removed with their close button. Finishing (or SKIP) uploads the whole profile;
 * when the upload succeeds the home screen opens.
 */
class PhotoTilesFragment : LoadingDialogFragment(), PhotoTilesAdapter.TileClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: ProfileEditViewModel by sharedViewModel()
    val photoTiles = ArrayList<MediaDetails>()
    var tileAdapter: PhotoTilesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_photo_tiles, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Drops any adapter kept from an earlier view of this fragment.
        tileAdapter = null
        view.findViewById<ImageButton>(R.id.addTileImageButton).setOnClickListener(PhotoTilesPickClickListener(this))
        viewModel.mediaTiles.observe(viewLifecycleOwner, PhotoTilesObserver(this))
        viewModel.uploadStatus.observe(viewLifecycleOwner, PhotoTilesStatusObserver(this))
        // Both button states are set once for the view's starting state.
        updateAddButtonState()
        updateFinishButtonState()
    }

    /** Results of the tile pickers, handed on by ProfileSetupActivity. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 5001 returns a list of tiles and 5002 a single one, both under the extra
            // "Sent"; a missing or differently typed extra is ignored.
            5001 -> (data?.getSerializableExtra("Sent") as? ArrayList<MediaDetails>)?.let { viewModel.addMediaTiles(it) }
            5002 -> (data?.getSerializableExtra("Sent") as? MediaDetails)?.let { viewModel.addMediaTile(it) }
        }
    }

    override fun onTileClicked(position: Int, size: Int) {
        // Removing in place doesn't notify observers, so the same list is assigned back to trigger
        // them.
        viewModel.mediaTiles.value?.removeAt(position)
        viewModel.mediaTiles.value = viewModel.mediaTiles.value
    }

    override fun onTilesReordered(fromIndex: Int, toIndex: Int) {
        // Swapping in place without reassigning the value leaves observers quiet, so the move is
        // shown by notifyItemMoved alone.
        val tiles = viewModel.mediaTiles.value ?: return
        Collections.swap(tiles, fromIndex, toIndex)
        Collections.swap(photoTiles, fromIndex, toIndex)
        // The view is looked up at each call, so nothing is notified once the view is gone.
        view?.findViewById<RecyclerView>(R.id.photoGallery)?.adapter?.notifyItemMoved(fromIndex, toIndex)
    }

    /** The add button is dimmed once the six tiles are filled. */
    fun updateAddButtonState() {
        // Only the alpha changes at six or more tiles; the button still takes clicks.
        view?.findViewById<ImageButton>(R.id.addTileImageButton)?.alpha = if (photoTiles.size >= 6) 0.2f else 1.0f
    }

    /** Finishing is possible with or without tiles: the app bar option stays enabled. */
    fun updateFinishButtonState() {
        (activity as? ProfileSetupActivity)?.setNextEnabled(true)
    }

    /** Uploads the picture, the tiles and the about details off the main thread. */
    suspend fun refreshAndSendData() {
        // saveProfile runs on the IO dispatcher while the caller suspends; requireContext throws
        // unless the fragment is still attached.
        withContext(Dispatchers.IO) { viewModel.saveProfile(requireContext()) }
    }

    /**
     * Launched on the main dispatcher; GlobalScope is not cancelled with the fragment, so the
     * upload keeps going after the fragment is gone.
     */
    fun launchRefreshAndSendData() = GlobalScope.launch(Dispatchers.Main) { refreshAndSendData() }

    /** The wizard is over: the home screen replaces it. */
    fun moveToNextActivity() {
        // The class is named by a string; NEW_TASK with CLEAR_TASK drops every wizard screen, so
        // back can't return to them.
        startActivity(Intent().setClassName(requireContext(), "me.evtelor.app.views.home.MainActivity").apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        requireActivity().finish()
    }
}
