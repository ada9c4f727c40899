/*
 * Binds a received GIF message row. It sizes the image card from the screen width, shows the
 * formatted timestamp, and attaches click and long-click listeners built from this holder. It then
 * loads the animated GIF through a custom Glide target that resizes the ImageView to the GIF's
 * aspect ratio, and renders the like indicator from the message's reaction id. Because holders are
 * recycled, bind first cancels the previous GIF request kept in gifTarget, and each reaction
 * branch sets the visibility of every indicator subview explicitly. profileUrls must hold at least
 * two entries, used as the two avatars.
 */
package app.chat.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.SpringViewHolder
import app.util.toChatTime
import me.evtelor.app.R
import me.evtelor.app.data.network.model.ChatMessageData
import me.evtelor.app.enum_.ChatReaction
import me.evtelor.app.views.chat.individualthread.ChatAdapter

class ReceivedImageViewHolder(itemView: View, @JvmField var chatListener: ChatAdapter.ChatListener) : SpringViewHolder(itemView) {
  /**
   * Public and starting at 0; bind does not assign it.
   */
  @JvmField var messageId: Long = 0
  @JvmField val imageView: ImageView = itemView.findViewById(R.id.imageContent)
  val likedView: View = itemView.findViewById(R.id.likedView)

  @JvmField val maxHeight: Int = 400

  /**
   * Target of the last GIF request, kept so the next bind can cancel it before starting a new one.
   */
  private var gifTarget: com.bumptech.glide.request.target.CustomTarget<com.bumptech.glide.load.resource.gif.GifDrawable>? = null

  fun bind(data: ChatMessageData, context: Context, profileUrls: Array<String?>) {
    val screenWidth = app.util.DisplayUtils.getDisplayMetrics().widthPixels
    val maxWidth = screenWidth * 0.3
    val params = itemView.findViewById<CardView>(R.id.imageContainer).layoutParams as FrameLayout.LayoutParams
    // The right margin is dpToPx(100f) plus 30% of the screen width. On a 1080 px screen maxWidth
    // is 324.0, so the margin is the 100 dp value plus 324 px, which keeps the card toward the
    // left.
    params.rightMargin = (app.util.DisplayUtils.dpToPx(100.0f) + maxWidth.toInt()).toInt()
    itemView.findViewById<CardView>(R.id.imageContainer).layoutParams = params

    // Indexing 0 and 1 here throws ArrayIndexOutOfBoundsException when profileUrls has fewer than
    // two entries, even if the reaction needs no avatar.
    timber.log.Timber.d("image 0: ${profileUrls[0]} image 1: ${profileUrls[1]}")

    // A null timestamp makes the safe call yield null, which leaves the text empty.
    itemView.findViewById<TextView>(R.id.receivedImageTimestamp).text = data.timestamp?.toChatTime()

    val imageDoubleClickListener = MediaDoubleClickListener(this)
    imageView.setOnClickListener(imageDoubleClickListener)

    val imageLongClickListener = MediaLongClickListener(this)
    imageView.setOnLongClickListener(imageLongClickListener)

    // Blanking the image and cancelling the old target keeps a GIF from the previously bound
    // message out of this recycled row.
    imageView.setImageDrawable(null)
    gifTarget?.let { com.bumptech.glide.Glide.with(context).clear(it) }
    val upstreamData = data.messageContent
    val requestBuilder: com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> = com.bumptech.glide.Glide.with(context).asGif()
      .load(upstreamData)
    // into returns the same target object, which is stored so the next bind can clear it.
    gifTarget = requestBuilder.into(object : com.bumptech.glide.request.target.CustomTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
      override fun onResourceReady(resource: com.bumptech.glide.load.resource.gif.GifDrawable, transition: com.bumptech.glide.request.transition.Transition<in com.bumptech.glide.load.resource.gif.GifDrawable>?) {
        val imageHeight = resource.intrinsicHeight
        val imageWidth = resource.intrinsicWidth

        // The height is 70% of the screen width scaled by the GIF's height/width ratio. For a 1080
        // px screen and a 200x100 GIF, 1080 * 0.7 * 100 / 200 = 378 px. The arithmetic is done in
        // Double and truncated by toInt below.
        val calcHeight = app.util.DisplayUtils.getDisplayMetrics().widthPixels * 0.7 * resource.intrinsicHeight / resource.intrinsicWidth

        val layoutParams = imageView.layoutParams

        layoutParams.height = calcHeight.toInt()

        imageView.layoutParams = layoutParams

        imageView.setImageDrawable(resource)
        // The drawable is set by hand rather than through a view target, so its animation has to
        // be started explicitly.
        resource.start()
      }

      override fun onLoadCleared(drawable: Drawable?) {

      }
    })

    // YOU_LIKED shows profileUrls[0] in likedPerson2, FRIEND_LIKED shows profileUrls[1] in
    // likedPerson1, and BOTH_LIKED shows both avatars. Any id not listed hides the whole
    // indicator.
    when (data.messageReactionID) {
      ChatReaction.YOU_LIKED.value -> {
        val likedLabel = likedView.findViewById<ImageView>(R.id.likedLabel)
        likedLabel.setImageResource(R.drawable.ic_red_heart)
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.GONE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.VISIBLE
        likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility = View.GONE

        // The avatar load is skipped when the URL is null or empty. In that case the view keeps
        // whatever drawable it already had.
        if (!profileUrls[0].isNullOrEmpty()) {
          com.bumptech.glide.Glide.with(itemView.context)
            .load(profileUrls[0])
            .placeholder(R.drawable.ic_disabled_user)
            .circleCrop()
            .into(likedView.findViewById<ImageView>(R.id.likedPerson2))
        }
      }
      ChatReaction.FRIEND_LIKED.value -> {
        val likedLabel = likedView.findViewById<ImageView>(R.id.likedLabel)
        likedLabel.setImageResource(R.drawable.ic_red_heart)
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.GONE
        likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility = View.GONE

        if (!profileUrls[1].isNullOrEmpty()) {
          com.bumptech.glide.Glide.with(itemView.context)
            .load(profileUrls[1])
            .placeholder(R.drawable.ic_disabled_user)
            .circleCrop()
            .into(likedView.findViewById<ImageView>(R.id.likedPerson1))
        }
      }
      ChatReaction.BOTH_LIKED.value -> {
        val likedLabel = likedView.findViewById<ImageView>(R.id.likedLabel)
        likedLabel.setImageResource(R.drawable.ic_red_heart)
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.VISIBLE
        likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility = View.GONE

        // In this branch profileUrls[0] goes into likedPerson1, the opposite slot from the
        // YOU_LIKED branch.
        if (!profileUrls[0].isNullOrEmpty()) {
          com.bumptech.glide.Glide.with(itemView.context)
            .load(profileUrls[0])
            .placeholder(R.drawable.ic_disabled_user)
            .circleCrop()
            .into(likedView.findViewById<ImageView>(R.id.likedPerson1))
        }

        if (profileUrls.isNotEmpty()) {
          com.bumptech.glide.Glide.with(itemView.context)
            .load(profileUrls[1])
            .placeholder(R.drawable.ic_disabled_user)
            .circleCrop()
            .into(likedView.findViewById<ImageView>(R.id.likedPerson2))
        }
      }
      // The double-tap hint swaps the label icon, shows the text label and hides both avatars,
      // without loading any image.
      ChatReaction.DOUBLE_TAP_MESSAGE.value -> {
        val likedLabel = likedView.findViewById<ImageView>(R.id.likedLabel)
        likedLabel.setImageResource(R.drawable.ic_double_tap_like)
        likedView.visibility = View.VISIBLE
        likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.GONE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.GONE
      }
      else -> {
        likedView.visibility = View.GONE
      }
    }
  }
}
