/*
 * Gson model that wraps the JSON "items" array as a mutable list of Media.
 */
package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class Items (
    @SerializedName("items")
    var items: ArrayList<Media>
)
