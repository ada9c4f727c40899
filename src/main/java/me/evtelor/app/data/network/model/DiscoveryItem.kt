package me.evtelor.app.data.network.model

import io.realm.RealmList as c0
import com.google.gson.annotations.SerializedName as b

/**
 * Both collections are nullable and default to null, so each may be missing on its own.
 */
data class DiscoveryItem(
    @field:b("items")
    var data: c0<UserProfileDetails>? = null,
    @field:b("fallbackResults")
    var fallbackResults: c0<UserProfileDetails>? = null
)
