/*
 * Gson model that reads the JSON key "loc" into a Coord named location.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class Location (
    @SerializedName("loc")
    var location: Coord
)
