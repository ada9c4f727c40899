/*
 * Maps the JSON key photos onto an integer list named tiles.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class PhotoTiles(
    @SerializedName("photos")
    val tiles: ArrayList<Int>
)
