/*
 * Carries a nullable list of WebsocketMessageBody items alongside a non-null nextCursor string,
 * both read from JSON.
 */
package me.evtelor.app.data.network.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class DataPayload(
    @field:SerializedName("messages")
    var messages: ArrayList<WebsocketMessageBody>? = null,

    @field:SerializedName("nextCursor")
    var nextCursor: String
)
