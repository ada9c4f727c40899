/*
 * Reads the JSON key data into an Items value named mediaData.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class PhotoTilesResponse(
    @SerializedName("data")
    val mediaData: Items
)
