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

class ReceivedImageViewHolder(itemView: View, var chatListener: ChatAdapter.ChatListener) : SpringViewHolder(itemView) {
  var messageId: Long = 0
  val imageView: ImageView = itemView.findViewById(R.id.imageContent)
  val likedView: View = itemView.findViewById(R.id.likedView)

  val maxHeight: Int = 400

  fun bind(data: ChatMessageData, context: Context, profileUrls: Array<String?>) {
    // With widthPixels 1080, maxWidth is 324.0.
    val screenWidth = l.a.a.a.c().widthPixels
    val maxWidth = screenWidth * 0.3
    val params = itemView.findViewById<CardView>(R.id.imageContainer).layoutParams as FrameLayout.LayoutParams
    // The right margin is maxWidth plus the value returned for 100.0f, which keeps received images
    // on the left.
    params.rightMargin = (l.a.a.a.a(100.0f) + maxWidth.toInt()).toInt()
    itemView.findViewById<CardView>(R.id.imageContainer).layoutParams = params

    // Indexes 0 and 1, so profileUrls needs at least two entries or bind throws.
    w.a.a.a_4.c("image 0: ${profileUrls[0]} image 1: ${profileUrls[1]}")

    itemView.findViewById<TextView>(R.id.receivedImageTimestamp).text = data.timestamp?.toChatTime()

    // Listeners are set on every bind because a recycled holder may carry another message.
    val imageDoubleClickListener = MediaDoubleClickListener(this)
    imageView.setOnClickListener(imageDoubleClickListener)

    val imageLongClickListener = MediaLongClickListener(this)
    imageView.setOnLongClickListener(imageLongClickListener)

    // Clears the recycled holder's old image so it does not show while the new one loads.
    imageView.setImageDrawable(null)
    val upstreamData = data.messageContent
    val requestBuilder: k.c.a.e<k.c.a.j.r.g.c> = k.c.a.b.e(context).n()
      .G(upstreamData)
    requestBuilder.B(object : k.c.a.n.h.c<k.c.a.j.r.g.c>() {
      override fun b(resource: k.c.a.j.r.g.c, transition: k.c.a.n.i.b<in k.c.a.j.r.g.c>?) {
        val imageHeight = resource.intrinsicHeight
        val imageWidth = resource.intrinsicWidth

        // All math is in Double, so no integer truncation. Example: 1080 * 0.7 = 756; a 200-wide,
        // 100-high image gives 378.
        val calcHeight = l.a.a.a.c().widthPixels * 0.7 * resource.intrinsicHeight / resource.intrinsicWidth

        val layoutParams = imageView.layoutParams

        layoutParams.height = calcHeight.toInt()

        imageView.layoutParams = layoutParams

        imageView.setImageDrawable(resource)
        resource.start()
      }

      override fun g(drawable: Drawable?) {

      }
    })

    // Every branch sets likedView and both avatar visibilities, because a recycled holder keeps
    // the last state.
    when (data.messageReactionID) {
      ChatReaction.YOU_LIKED.value -> {
        val likedLabel = likedView.findViewById<ImageView>(R.id.likedLabel)
        likedLabel.setImageResource(R.drawable.ic_red_heart)
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.GONE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.VISIBLE
        likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility = View.GONE

        // profileUrls[0] fills likedPerson2 here and likedPerson1 under BOTH_LIKED; profileUrls[1]
        // fills likedPerson1 under FRIEND_LIKED.
        if (!profileUrls[0].isNullOrEmpty()) {
          k.c.a.b.e(itemView.context)
            .q(profileUrls[0])
            .m(R.drawable.ic_disabled_user)
            .b()
            .D(likedView.findViewById<ImageView>(R.id.likedPerson2))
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
          k.c.a.b.e(itemView.context)
            .q(profileUrls[1])
            .m(R.drawable.ic_disabled_user)
            .b()
            .D(likedView.findViewById<ImageView>(R.id.likedPerson1))
        }
      }
      ChatReaction.BOTH_LIKED.value -> {
        val likedLabel = likedView.findViewById<ImageView>(R.id.likedLabel)
        likedLabel.setImageResource(R.drawable.ic_red_heart)
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.VISIBLE
        likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility = View.GONE

        if (!profileUrls[0].isNullOrEmpty()) {
          k.c.a.b.e(itemView.context)
            .q(profileUrls[0])
            .m(R.drawable.ic_disabled_user)
            .b()
            .D(likedView.findViewById<ImageView>(R.id.likedPerson1))
        }

        if (profileUrls.isNotEmpty()) {
          k.c.a.b.e(itemView.context)
            .q(profileUrls[1])
            .m(R.drawable.ic_disabled_user)
            .b()
            .D(likedView.findViewById<ImageView>(R.id.likedPerson2))
        }
      }
      ChatReaction.DOUBLE_TAP_MESSAGE.value -> {
        val likedLabel = likedView.findViewById<ImageView>(R.id.likedLabel)
        likedLabel.setImageResource(R.drawable.ic_double_tap_like)
        likedView.visibility = View.VISIBLE
        likedView.findViewById<TextView>(R.id.doubleTapLabel).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.GONE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.GONE
      }
      else -> {
        // Any other reaction id hides the whole reaction row.
        likedView.visibility = View.GONE
      }
    }
  }
}
