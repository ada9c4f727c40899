/*
 * Builds a discovery request from a required Coord location plus optional discovered data and an
 * optional list of supids.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class DiscoveryRequest(
    @field:SerializedName("loc")
    val location: Coord,

    @field:SerializedName("discoveries")
    val discoveries: DiscoveredData? = null,

    @field:SerializedName("supids")
    val supids: List<String>? = null
)
