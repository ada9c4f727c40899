/*
 * Binds a sent GIF message row. It indents the row by 30% of the screen width and shows either a
 * pending state or the formatted timestamp. It attaches click and long-click listeners built from
 * this holder, and loads the animated GIF through a custom Glide target that sizes the ImageView
 * to the GIF's aspect ratio. It then shows like avatars according to the reaction id. The previous
 * GIF request kept in imageTarget is cancelled first, because holders are recycled. profileUrls
 * must hold at least two entries.
 */
package app.chat.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.toChatTime
import me.evtelor.app.R
import me.evtelor.app.data.network.model.ChatMessageData
import me.evtelor.app.enum_.ChatReaction
import me.evtelor.app.views.chat.individualthread.ChatAdapter

/**
 * Unlike the received holder, this extends plain RecyclerView.ViewHolder.
 */
class SentImageViewHolder(itemView: View, @JvmField var chatListener: ChatAdapter.ChatListener) : RecyclerView.ViewHolder(itemView) {
  @JvmField var messageId: Long = 0
  @JvmField val imageView: ImageView = itemView.findViewById(R.id.imageContentSender)
  val likedView: View = itemView.findViewById(R.id.senderImageLikedView)

  @JvmField val maxHeight: Int = 400

  /**
   * Target of the last GIF request, cleared at the start of the next bind.
   */
  private var imageTarget: com.bumptech.glide.request.target.CustomTarget<com.bumptech.glide.load.resource.gif.GifDrawable>? = null

  @SuppressLint("SetTextI18n")
  fun bind(data: ChatMessageData, context: Context, profileUrls: Array<String?>) {
    val screenWidth = app.util.DisplayUtils.getDisplayMetrics().widthPixels
    val maxWidth = screenWidth * 0.3

    val params = itemView.layoutParams as RecyclerView.LayoutParams
    // On a 1080 px screen, maxWidth is 324.0, so the row starts 324 px from the left.
    params.leftMargin = maxWidth.toInt()
    itemView.layoutParams = params

    // A non-empty digest marks the message as still sending: it shows "Sending…" and fades the
    // image to alpha 0.2. Both branches set alpha, so a recycled holder never keeps the faded
    // state.
    if (!data.digest.isNullOrEmpty()) {
      itemView.findViewById<TextView>(R.id.sendImageTimestamp).text = "Sending…"
      imageView.alpha = 0.2f
    } else {
      itemView.findViewById<TextView>(R.id.sendImageTimestamp).text = data.timestamp?.toChatTime()
      imageView.alpha = 1.0f
    }

    // Indexing 0 and 1 throws when profileUrls has fewer than two entries.
    timber.log.Timber.d("image 0: ${profileUrls[0]} image 1: ${profileUrls[1]}")

    val imageDoubleClickListener = ReceivedDoubleClickListener(this)
    imageView.setOnClickListener(imageDoubleClickListener)

    val imageLongClickListener = ReceivedTextLongClickListener(this)
    imageView.setOnLongClickListener(imageLongClickListener)

    // The old request is cancelled before a new one starts, so a late GIF cannot land in this
    // rebound row.
    imageTarget?.let { com.bumptech.glide.Glide.with(context).clear(it) }
    imageView.setImageDrawable(null)
    val upstreamData = data.messageContent
    val requestBuilder: com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> = com.bumptech.glide.Glide.with(context).asGif().load(upstreamData)
    imageTarget = requestBuilder.into(object : com.bumptech.glide.request.target.CustomTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
      override fun onResourceReady(resource: com.bumptech.glide.load.resource.gif.GifDrawable, transition: com.bumptech.glide.request.transition.Transition<in com.bumptech.glide.load.resource.gif.GifDrawable>?) {
        timber.log.Timber.d("gif. : ht:${resource.firstFrame?.height} wt:${resource.firstFrame?.width} ")
        timber.log.Timber.d("gif.... : insHT:${resource.intrinsicHeight} ins wt:${resource.intrinsicWidth} ")

        val imageHeight = resource.intrinsicHeight
        val imageWidth = resource.intrinsicWidth

        // For a 720 px screen and a 100x150 GIF: 720 * 0.7 = 504, then 504 * 150 / 100 = 756 px
        // tall.
        val calcHeight = app.util.DisplayUtils.getDisplayMetrics().widthPixels * 0.7 * resource.intrinsicHeight / resource.intrinsicWidth

        val layoutParams = imageView.layoutParams

        layoutParams.height = calcHeight.toInt()
        imageView.layoutParams = layoutParams

        imageView.setImageDrawable(resource)
        resource.start()
      }

      override fun onLoadCleared(drawable: Drawable?) {

      }
    })
    // These branches change only the avatars and the container's visibility, not likedLabel or
    // doubleTapLabel. A DOUBLE_TAP_MESSAGE id falls to else and hides the indicator.
    when (data.messageReactionID) {
      ChatReaction.YOU_LIKED.value -> {
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.GONE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.VISIBLE

        // The avatar load is skipped for a null or empty URL. In that case the view keeps its
        // previous drawable.
        if (!profileUrls[0].isNullOrEmpty()) {
          com.bumptech.glide.Glide.with(itemView.context)
            .load(profileUrls[0])
            .placeholder(R.drawable.ic_disabled_user)
            .circleCrop()
            .into(likedView.findViewById<ImageView>(R.id.likedPerson2))
        }
      }
      ChatReaction.FRIEND_LIKED.value -> {
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.GONE

        if (!profileUrls[1].isNullOrEmpty()) {
          com.bumptech.glide.Glide.with(itemView.context)
            .load(profileUrls[1])
            .placeholder(R.drawable.ic_disabled_user)
            .circleCrop()
            .into(likedView.findViewById<ImageView>(R.id.likedPerson1))
        }
      }
      ChatReaction.BOTH_LIKED.value -> {
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.VISIBLE

        // BOTH_LIKED puts profileUrls[0] in likedPerson1 and profileUrls[1] in likedPerson2, the
        // opposite slots from the single-like branches.
        if (!profileUrls[0].isNullOrEmpty()) {
          com.bumptech.glide.Glide.with(itemView.context)
            .load(profileUrls[0])
            .placeholder(R.drawable.ic_disabled_user)
            .circleCrop()
            .into(likedView.findViewById<ImageView>(R.id.likedPerson1))
        }

        if (!profileUrls[1].isNullOrEmpty()) {
          com.bumptech.glide.Glide.with(itemView.context)
            .load(profileUrls[1])
            .placeholder(R.drawable.ic_disabled_user)
            .circleCrop()
            .into(likedView.findViewById<ImageView>(R.id.likedPerson2))
        }
      }
      else -> {
        likedView.visibility = View.GONE
      }
    }
  }
}
