package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Every field is nullable; multipleTile has no key annotation and starts as null.
 */
data class NotificationDetails(
    @b("createdAt") var createdAt: String?,
    @b("id") var id: Int?,
    @b("seen") var seen: Boolean?,
    @b("type") var type: Int?,
    @b("content") var content: String?,
    @b("source") var source: UserProfileDetails?,
    @b("tile") var tile: UserProfilePhoto?,
    var multipleTile: ArrayList<UserProfileDetails>? = null
)
