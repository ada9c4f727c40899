/*
 * Feeds a carousel of GIFs. Each bind shows a loader card, loads the item's GIF with Glide into
 * the holder's ImageView, and attaches a click listener built from the adapter and the position.
 * The adapter tells the GiphyCarouselListener when the last position is bound so that more items
 * can be fetched. The list and listener are public fields that other code reads and replaces.
 */
package app.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import me.evtelor.app.R
import me.evtelor.app.data.network.model.GiphyData

class GiphyCarouselAdapter(context: Context, giphyList: List<GiphyData>, listener: GiphyCarouselListener) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var context: Context = context
  @JvmField var giphyList: List<GiphyData> = giphyList
  @JvmField var listener: GiphyCarouselListener = listener

  override fun getItemCount(): Int {
    return giphyList.size
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val holder: GiphyItemViewHolder = viewHolder as GiphyItemViewHolder

    val options: com.bumptech.glide.request.RequestOptions = com.bumptech.glide.request.RequestOptions()
    options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
    options.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())

    val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

    // Only position 0 gets a 10 dp left margin. Every other position explicitly resets it to zero,
    // because a recycled view may still carry the first item's margin.
    if (position == 0) {
      layoutParams.setMargins(app.util.DisplayUtils.dpToPx(10), 0, 0, 0)
    } else {
      layoutParams.setMargins(0, 0, 0, 0)
    }

    /* last item. time to get more items */
    if (position == giphyList.size - 1) {
      // This fires every time the last position is bound, including rebinds after scrolling back,
      // so onEndReached must tolerate repeated calls. With a one-item list it fires when position
      // 0 is bound.
      listener.onEndReached()
    }

    // The loader card is made visible on every bind, and the holder is handed to the request
    // listener attached below.
    holder.loaderCard.setVisibility(View.VISIBLE)

    val requestBuilder: com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> = com.bumptech.glide.Glide.with(context).asGif()
    requestBuilder.load(giphyList[position].imageData.details.details)
    requestBuilder.listener(ProgressHidingImageListener(holder))
    requestBuilder.into(holder.imageView)

    // The click listener captures the position at bind time, so it refers to that index until the
    // row is bound again.
    holder.itemView.setOnClickListener(ChatItemClickListener(this, position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(context)
    val v: View = layoutInflater.inflate(R.layout.giphy_carousel_item, parent, false)
    return GiphyItemViewHolder(v)
  }

  /**
   * Item ids equal positions (item 3 has id 3), so an id follows the slot rather than the GIF
   * shown in it.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  class GiphyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.gifItemCarousel)
    @JvmField val loaderCard: CardView = itemView.findViewById(R.id.loader)
  }

  /**
   * Callbacks from the carousel. This adapter invokes only onEndReached itself.
   */
  interface GiphyCarouselListener {
    fun onItemSelected(position: Int)
    fun onEndReached()
  }
}
