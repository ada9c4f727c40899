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

class SentImageViewHolder(itemView: View, var chatListener: ChatAdapter.ChatListener) : RecyclerView.ViewHolder(itemView) {
  var messageId: Long = 0
  val imageView: ImageView = itemView.findViewById(R.id.imageContentSender)
  val likedView: View = itemView.findViewById(R.id.senderImageLikedView)

  val maxHeight: Int = 400

  @SuppressLint("SetTextI18n")
  fun bind(data: ChatMessageData, context: Context, profileUrls: Array<String?>) {
    // With widthPixels 1080, the left margin is 324, which pushes sent images to the right.
    val screenWidth = l.a.a.a.c().widthPixels
    val maxWidth = screenWidth * 0.3

    val params = itemView.layoutParams as RecyclerView.LayoutParams
    params.leftMargin = maxWidth.toInt()
    itemView.layoutParams = params

    // A non-empty digest shows the message as still sending, with the image dimmed to 0.2 alpha.
    // Otherwise the timestamp is shown at full alpha.
    if (!data.digest.isNullOrEmpty()) {
      itemView.findViewById<TextView>(R.id.sendImageTimestamp).text = "Sending…"
      imageView.alpha = 0.2f
    } else {
      itemView.findViewById<TextView>(R.id.sendImageTimestamp).text = data.timestamp?.toChatTime()
      imageView.alpha = 1.0f
    }

    // Reads profileUrls[0] and [1], so the array must hold at least two entries.
    w.a.a.a_4.c("image 0: ${profileUrls[0]} image 1: ${profileUrls[1]}")

    val imageDoubleClickListener = SentMediaDoubleClickListener(this)
    imageView.setOnClickListener(imageDoubleClickListener)

    val imageLongClickListener = SentMediaLongClickListener(this)
    imageView.setOnLongClickListener(imageLongClickListener)

    // Clears the previous image of a recycled holder before the new load finishes.
    imageView.setImageDrawable(null)
    val upstreamData = data.messageContent
    val requestBuilder: k.c.a.e<k.c.a.j.r.g.c> = k.c.a.b.e(context).n().G(upstreamData)
    requestBuilder.B(object : k.c.a.n.h.c<k.c.a.j.r.g.c>() {
      override fun b(resource: k.c.a.j.r.g.c, transition: k.c.a.n.i.b<in k.c.a.j.r.g.c>?) {
        w.a.a.a_4.c("gif. : ht:${resource.b()?.height} wt:${resource.b()?.width} ")
        w.a.a.a_4.c("gif.... : insHT:${resource.intrinsicHeight} ins wt:${resource.intrinsicWidth} ")

        val imageHeight = resource.intrinsicHeight
        val imageWidth = resource.intrinsicWidth

        // Example: 1080 * 0.7 * 100 / 200 = 378. The height follows the image's aspect ratio at 70
        // percent of widthPixels.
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
    // Unlike received images, there is no DOUBLE_TAP_MESSAGE case, so that id hides likedView.
    when (data.messageReactionID) {
      ChatReaction.YOU_LIKED.value -> {
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.GONE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.VISIBLE

        // For YOU_LIKED, profileUrls[0] goes into likedPerson2. For BOTH_LIKED it goes into
        // likedPerson1.
        if (!profileUrls[0].isNullOrEmpty()) {
          k.c.a.b.e(itemView.context)
            .q(profileUrls[0])
            .m(R.drawable.ic_disabled_user)
            .b()
            .D(likedView.findViewById<ImageView>(R.id.likedPerson2))
        }
      }
      ChatReaction.FRIEND_LIKED.value -> {
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.GONE

        if (!profileUrls[1].isNullOrEmpty()) {
          k.c.a.b.e(itemView.context)
            .q(profileUrls[1])
            .m(R.drawable.ic_disabled_user)
            .b()
            .D(likedView.findViewById<ImageView>(R.id.likedPerson1))
        }
      }
      ChatReaction.BOTH_LIKED.value -> {
        likedView.visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson1).visibility = View.VISIBLE
        likedView.findViewById<ImageView>(R.id.likedPerson2).visibility = View.VISIBLE

        if (!profileUrls[0].isNullOrEmpty()) {
          k.c.a.b.e(itemView.context)
            .q(profileUrls[0])
            .m(R.drawable.ic_disabled_user)
            .b()
            .D(likedView.findViewById<ImageView>(R.id.likedPerson1))
        }

        if (!profileUrls[1].isNullOrEmpty()) {
          k.c.a.b.e(itemView.context)
            .q(profileUrls[1])
            .m(R.drawable.ic_disabled_user)
            .b()
            .D(likedView.findViewById<ImageView>(R.id.likedPerson2))
        }
      }
      else -> {
        likedView.visibility = View.GONE
      }
    }
  }
}
