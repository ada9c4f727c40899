package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * The property is named location, but the string given to b is "loc".
 */
data class Location (
    @b("loc")
    var location: Coord
)
