/*
 * Gson fills each nullable field from the JSON key named in its annotation, so an absent key
 * leaves null. multipleTile has no annotation, so Gson matches it by its own field name.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class NotificationDetails(
    @SerializedName("createdAt") var createdAt: String?,
    @SerializedName("id") var id: Int?,
    @SerializedName("seen") var seen: Boolean?,
    @SerializedName("type") var type: Int?,
    @SerializedName("content") var content: String?,
    @SerializedName("source") var source: UserProfileDetails?,
    @SerializedName("tile") var tile: UserProfilePhoto?,
    var multipleTile: ArrayList<UserProfileDetails>? = null
)
