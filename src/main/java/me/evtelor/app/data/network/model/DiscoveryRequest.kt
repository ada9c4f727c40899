package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Only location is required. The discoveries field holds a single DiscoveredData, not a list.
 */
data class DiscoveryRequest(
    @field:b("loc")
    val location: Coord,

    @field:b("discoveries")
    val discoveries: DiscoveredData? = null,

    @field:b("supids")
    val supids: List<String>? = null
)
