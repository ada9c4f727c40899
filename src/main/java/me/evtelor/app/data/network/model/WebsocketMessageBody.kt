/*
 * Describes one websocket message read or written as JSON through Gson, pairing a chat schema with
 * optional fragments, action payload and thread details.
 */
package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, action defaults to 1, code to 0, and error to null.
 */
data class WebsocketMessageBody(
    @SerializedName("schema") var chatItem: ChatSchema,
    @SerializedName("fragments") var fragments: ArrayList<MessageFragments>? = null,
    @SerializedName("action") var action: Int = 1,
    @SerializedName("data") var actionDataPayload: ActionDataPayload? = null,
    @SerializedName("thread") var threadDetails: ThreadDetails? = null,
    @SerializedName("code") val code:Int = 0,
    @SerializedName("error") val error:String?=null
)
