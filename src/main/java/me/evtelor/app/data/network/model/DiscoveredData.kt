/*
 * Records one discovery as read-only fields: when it was found, a Coord location under the key
 * loc, and rssi, mac and supid as strings.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class DiscoveredData(

    @field:SerializedName("discoveredAt")
    val discoveredAt: String,

    @field:SerializedName("loc")
    val location: Coord,

    @field:SerializedName("rssi")
    val rssi: String,

    @field:SerializedName("mac")
    val mac: String,

    @field:SerializedName("supid")
    val supid: String
)
