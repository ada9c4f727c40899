package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * The Kotlin name tiles differs from its "photos" key; order is kept.
 */
data class PhotoTiles(
    @b("photos")
    val tiles: ArrayList<Int>
)
