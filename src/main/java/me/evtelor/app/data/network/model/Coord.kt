package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * A position sent with the discovery requests.
 */
data class Coord(
    @SerializedName("lat") val latitude: Float,
    @SerializedName("lng") val longitude: Float,
)
