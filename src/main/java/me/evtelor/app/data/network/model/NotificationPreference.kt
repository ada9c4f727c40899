package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * The notify settings default to null; ble alone is non-null, defaulting to "on".
 */
data class NotificationPreference(

    @b("notify.view")
    val notificationView: String? = null,

    @b("notify.msg")
    val notificationMsg: String? = null,

    @b("notify.like")
    val notificationLike: String? = null,

    @b("notify.friendRequest")
    val notificationFriendRequest: String? = null,

    @b("ble")
    var ble: String = "on",
)
