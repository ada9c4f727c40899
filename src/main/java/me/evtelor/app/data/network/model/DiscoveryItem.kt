/*
 * Holds the items and fallbackResults as nullable Realm lists of UserProfileDetails, and both
 * default to null.
 */
package me.evtelor.app.data.network.model

import io.realm.RealmList
import com.google.gson.annotations.SerializedName

data class DiscoveryItem(
    @field:SerializedName("items")
    var data: RealmList<UserProfileDetails>? = null,
    @field:SerializedName("fallbackResults")
    var fallbackResults: RealmList<UserProfileDetails>? = null
)
