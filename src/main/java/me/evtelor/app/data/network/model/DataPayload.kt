package me.evtelor.app.data.network.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as b

/**
 * The defaulted messages comes before the required nextCursor, so skipping messages requires a
 * named argument. Null messages is distinct from an empty list.
 */
data class DataPayload(
    @field:b("messages")
    var messages: ArrayList<WebsocketMessageBody>? = null,

    @field:b("nextCursor")
    var nextCursor: String
)
