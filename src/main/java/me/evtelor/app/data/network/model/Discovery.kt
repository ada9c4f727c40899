package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * The discovery field defaults to null, so callers must handle it being absent.
 */
data class Discovery(
    @field:b("data")
    var discovery: DiscoveryItem? = null
)
