/*
 * Shows one full-size image page, loaded with Glide from a string in the fragment arguments. The
 * image view gets the page position as its transition name. A PhotoZoomAttacher is attached only
 * once Glide has the drawable, with zoom off and this fragment as its listener. A photo tap leaves
 * through the activity's back press, while toggleUi and a short tap seen by onTouch both post an
 * EnabledFlag on RxEventBus.
 */
package app.gallery

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.models.EnabledFlag
import app.models.RxEventBus
import app.ui.LoadingDialogFragment
import app.ui.animation2.PhotoZoomAttacher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import me.evtelor.app.R
import kotlin.math.abs

class ImageFragment : LoadingDialogFragment(), View.OnTouchListener,
    PhotoZoomAttacher.ZoomListener {

    private lateinit var imageView: ImageView
    private lateinit var imageContainer: FrameLayout
    private var rootView: View? = null
    private var touchDownX = 0f
    private var touchDownY = 0f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resumes the activity's postponed enter transition now that this page's view exists.
        requireActivity().startPostponedEnterTransition()
    }

    override fun toggleUi() = RxEventBus.post(EnabledFlag())

    override fun onPhotoTap(view: ImageView) {
        requireActivity().onBackPressed()
    }

    override fun onPhotoDrag(view: ImageView, amount: Float) {
        timber.log.Timber.d("amount $amount")
    }

    override fun onPhotoScaleStart(view: ImageView) {}
    override fun onPhotoScaleEnd(view: ImageView) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.image_slider, container, false)
        // 255 makes the parent fragment's background fully opaque.
        this.parentFragment?.view?.background?.alpha = 255
        val args = arguments
        val imageRes = requireArguments().getString("com.google.samples.gridtopager.key.imageRes")
        // Arguments are already required on the line above, so this is not null in practice;
        // getInt gives 0 when the key is absent, making the transition name "0".
        val imagePos: Int? = args?.getInt("com.google.samples.gridtopager.key.imagepos")
        imageView = rootView!!.findViewById(R.id.image)
        imageView.transitionName = imagePos.toString()
        imageContainer = rootView!!.findViewById(R.id.imageContainer)
        Glide.with(this)
            .load(imageRes)
            .addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide the failure is handled, so it is not passed on to
                    // the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A new attacher is created for each successful load, after the drawable
                    // exists.
                    PhotoZoomAttacher(imageView, imageContainer).apply {
                        isZoomEnabled = false
                        zoomListener = this@ImageFragment
                    }
                    // False lets Glide place the drawable into imageView as usual.
                    return false
                }
            })
            .into(imageView)

        return rootView
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A down event stores raw screen coordinates and returns true so later events of the
        // gesture keep arriving.
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            touchDownX = event.rawX
            touchDownY = event.rawY
            return true
        }
        Log.i("ImageFragment", "ACTION_UP => ${event?.action}")
        if (event?.actionMasked == MotionEvent.ACTION_UP) {
            Log.i("ImageFragment", "ACTION_UP ======> ")
            // Down at (100, 200) and up at (103, 198) is a move of 3 and 2 pixels, both under 5,
            // so EnabledFlag is posted; an up at (106, 200) is not a tap.
            val toleranceVertDist = 5.0f // X,Y distance in pixels
            val toleranceHorizDist = 5.0f // X,Y distance in pixels
            // A touch with little movement on either axis counts as a tap
            if (abs(event.rawX - touchDownX) < toleranceHorizDist && abs(event.rawY - touchDownY) < toleranceVertDist) {
                RxEventBus.post(EnabledFlag())
            }
        }
        // Every event other than a down, an up included, is reported as not consumed.
        return false
    }
}
