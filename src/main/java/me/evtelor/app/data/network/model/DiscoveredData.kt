package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * All fields are required and read-only. The rssi value is kept as a String, not a number.
 */
data class DiscoveredData(

    @field:b("discoveredAt")
    val discoveredAt: String,

    @field:b("loc")
    val location: Coord,

    @field:b("rssi")
    val rssi: String,

    @field:b("mac")
    val mac: String,

    @field:b("supid")
    val supid: String
)
