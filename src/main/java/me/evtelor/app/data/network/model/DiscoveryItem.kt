package me.evtelor.app.data.network.model

import app.data.realm.c0
import k.h.d.v.b

/**
 * Both collections are nullable and default to null, so each may be missing on its own.
 */
data class DiscoveryItem(
    @field:b("items")
    var data: c0<UserProfileDetails>? = null,
    @field:b("fallbackResults")
    var fallbackResults: c0<UserProfileDetails>? = null
)
