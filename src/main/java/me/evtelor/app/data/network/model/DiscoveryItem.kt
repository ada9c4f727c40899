package me.evtelor.app.data.network.model

import io.realm.RealmList
import k.h.d.v.b

/**
 * Both collections are nullable and default to null, so each may be missing on its own.
 */
data class DiscoveryItem(
    @field:b("items")
    var data: RealmList<UserProfileDetails>? = null,
    @field:b("fallbackResults")
    var fallbackResults: RealmList<UserProfileDetails>? = null
)
