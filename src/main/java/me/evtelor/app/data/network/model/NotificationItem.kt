/*
 * Maps the JSON keys items and nextCursor, both declared as non-null types.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class NotificationItem(
    @SerializedName("items") val items: ArrayList<NotificationDetails>,
    @SerializedName("nextCursor") val nextCursor: String
)
