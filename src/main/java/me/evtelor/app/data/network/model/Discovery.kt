/*
 * Wraps a nullable DiscoveryItem read from the JSON key data.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class Discovery(
    @field:SerializedName("data")
    var discovery: DiscoveryItem? = null
)
