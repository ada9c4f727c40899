/*
 * Shows a full-screen pager over a list of ImageSliderModel items. The list comes from the
 * launching intent's "data" extra, and the pager opens at the "position" extra. Paging keeps
 * currentPosition and the app bar title in step. The heart in the app bar flips the current item's
 * like flag between 0 and 1 and sends it through likeImage, whose resource is observed by
 * ImageSliderResourceObserver. An event bus subscription lets AppBarToggleObserver react to
 * EnabledFlag events, and publishAppBarVisibility posts the bar's state back as
 * PlayerControlState. On back, the ids sent as liked go back to the caller in the "reactionStatus"
 * extra.
 */
package me.evtelor.app.views.gallery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ble.scan.statusBarColorChange
import app.ble.scan.toggleVisibility
import app.data.repository.PhotoTilesResource
import app.gallery.AppBarDismissRunnable
import app.gallery.AppBarToggleObserver
import app.gallery.ImageSliderPagerAdapter
import app.gallery.ImageSliderResourceObserver
import app.gallery.ReactionViewModel
import app.models.EnabledFlag
import app.models.PlayerControlState
import app.models.RxEventBus
import app.ui.LoadingDialogActivity
import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ImageSliderActivity : LoadingDialogActivity() {
    /**
     * Set from the "activityFor" extra in onCreate. Because toString is called on a nullable
     * String, a missing extra becomes the text "null", which matches neither profile check.
     */
    private lateinit var activityFor:String
    @JvmField var models: ArrayList<ImageSliderModel>? = null
    /**
     * Index into models of the page on screen. Every like read or write goes through it, so it
     * must stay within the range of models.
     */
    @JvmField var currentPosition = DEFAULT_VALUE

    companion object {
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = DEFAULT_VALUE
    }
    @JvmField val handler = Handler()
    @JvmField var appBarDismissRunnable : Runnable? = null
    private val viewModel: ReactionViewModel by viewModel()
    /**
     * Photo ids collected in onBackPressed and handed back to the caller as the "reactionStatus"
     * result extra.
     */
    @JvmField val reactionStatuses = arrayListOf<Int>()
    private var appBarToggleSubscription: io.reactivex.disposables.Disposable? = null



     /**
      * Items whose like flag is 2 are skipped. Otherwise a PhotoTilesResource is built from the
      * view model's repository and its executors, and its LiveData is observed with this activity
      * as lifecycle owner, so the observer lives only as long as this screen.
      */
     fun likeImage(photoTileId:Int , position: Int) {
         Timber.d("isLiked : ${models?.get(position)?.getIsLiked()}")
         if (models?.get(position)?.getIsLiked() == 2)
             return
         val repository = viewModel.reactionRepository
         PhotoTilesResource(repository, photoTileId, repository.appExecutors).asLiveData().observe(this, ImageSliderResourceObserver(this,photoTileId, position))
    }

     /**
      * Any nonzero flag, 2 included, shows the filled heart; only 0 shows the empty one.
      */
     fun updateLikeIcon(isLiked : Int) {
        if(isLiked != 0) findViewById<EvtelorAppBar>(R.id.imageSliderAppBar).setOptionMenu(R.drawable.ic_liked_heart)
        else  findViewById<EvtelorAppBar>(R.id.imageSliderAppBar).setOptionMenu(R.drawable.ic_unliked_heart)
    }

    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    override fun onBackPressed() {

        // When the current item's flag is 1, it goes through likeImage once more and its id is
        // recorded, so the list is filled before the result is set.
        if(models?.get(currentPosition)?.getIsLiked() == 1)
        {
            models?.get(currentPosition)?.let {
                val id = it.getId()
                likeImage(id, currentPosition)
                reactionStatuses.add(id)
            }

        }


        val intent = Intent()
        intent.putExtra("reactionStatus",reactionStatuses)
        // The result is set before the dispatcher finishes the activity, so on this path the
        // caller gets RESULT_OK with the list, even when the list is empty.
        setResult(Activity.RESULT_OK, intent)

        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.fade_out)

    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_slider)

        // Portrait is requested on every SDK level except API 26, where the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        statusBarColorChange(Color.BLACK, this)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        appBarDismissRunnable = AppBarDismissRunnable(this)

        models = intent.getSerializableExtra("data") as ArrayList<ImageSliderModel>
        currentPosition = intent.getIntExtra("position", DEFAULT_VALUE)
        activityFor = intent.getStringExtra("activityFor").toString()

        Timber.d("image slider data $models")

        findViewById<ViewPager>(R.id.image_slider_main)
            .adapter = ImageSliderPagerAdapter(supportFragmentManager, models!!)
        findViewById<ViewPager>(R.id.image_slider_main).currentItem = currentPosition

        findViewById<ViewPager>(R.id.image_slider_main).apply {
            currentItem = currentPosition
            // The title is one-based: position 2 of 10 models reads "3 of 10".
            this@ImageSliderActivity.findViewById<EvtelorAppBar>(R.id.imageSliderAppBar).title = "${currentPosition + 1} of ${models!!.size}"
            this@ImageSliderActivity.findViewById<EvtelorAppBar>(R.id.imageSliderAppBar).setupAppBarListener(this@ImageSliderActivity)
            // The !! needs models to hold an item at currentPosition with a non-null flag,
            // otherwise onCreate throws.
            updateLikeIcon(models?.get(currentPosition)?.getIsLiked()!!)
            addOnPageChangeListener(
                    object : ViewPager.SimpleOnPageChangeListener(){
                        override fun onPageSelected(position: Int) {
                            currentPosition = position
                            this@ImageSliderActivity.findViewById<EvtelorAppBar>(R.id.imageSliderAppBar).title = "${position + 1} of ${models!!.size}"
                            // After a swipe, the heart is refreshed only when the screen was
                            // opened for "OTHERS_PROFILE".
                            if(activityFor == "OTHERS_PROFILE")
                            {
                                Timber.d("tile change toggle called")
                                updateLikeIcon(models?.get(currentPosition)?.getIsLiked()!!)
                            }

                        }
                    })
        }

        // The subscription handle is kept and disposed in onDestroy.
        appBarToggleSubscription = RxEventBus.eventsOfType(EnabledFlag::class.java)
            .subscribe(AppBarToggleObserver(this))


        // When opened from "MY_PROFILE", the heart menu is hidden from the app bar.
        if(intent.getStringExtra("activityFor") == "MY_PROFILE")
        {
            findViewById<EvtelorAppBar>(R.id.imageSliderAppBar).hideOptionMenu()
        }
    }

    override fun onStop() {
        Timber.d("onStop ===> called")
        super.onStop()
    }

    override fun onDestroy() {
        appBarToggleSubscription?.dispose()
        super.onDestroy()
    }

    override fun onOptionMenuClick() {
        // Flips 0 to 1 and 1 to 0. A flag of 2 is left as it is, and likeImage then returns early
        // for it.
        if(models?.get(currentPosition)?.getIsLiked() == 0)
        {
            models?.get(currentPosition)?.setIsLiked(1)
        }
        else if(models?.get(currentPosition)?.getIsLiked() == 1)
        {
            models?.get(currentPosition)?.setIsLiked(0)
        }

        updateLikeIcon(models?.get(currentPosition)?.getIsLiked()!!)

        models?.get(currentPosition)?.let {
            likeImage(it.getId(), currentPosition)
        }

    }

    /**
     * After the toggle, posts true when the app bar is now visible and false when it has just been
     * hidden.
     */
    fun publishAppBarVisibility() {
        findViewById<EvtelorAppBar>(R.id.imageSliderAppBar).toggleVisibility()
        RxEventBus.post(PlayerControlState(findViewById<EvtelorAppBar>(R.id.imageSliderAppBar).visibility == View.VISIBLE))
    }
}
