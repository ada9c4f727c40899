package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * The discovery field defaults to null, so callers must handle it being absent.
 */
data class Discovery(
    @field:b("data")
    var discovery: DiscoveryItem? = null
)
