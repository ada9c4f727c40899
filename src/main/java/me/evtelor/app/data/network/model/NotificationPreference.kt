/*
 * Maps dotted JSON keys such as notify.view onto optional strings that default to null. ble is the
 * only mutable field, and it defaults to the string "on".
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class NotificationPreference(

    @SerializedName("notify.view")
    val notificationView: String? = null,

    @SerializedName("notify.msg")
    val notificationMsg: String? = null,

    @SerializedName("notify.like")
    val notificationLike: String? = null,

    @SerializedName("notify.friendRequest")
    val notificationFriendRequest: String? = null,

    @SerializedName("ble")
    var ble: String = "on",
)
