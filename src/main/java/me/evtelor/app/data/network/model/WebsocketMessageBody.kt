package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b

/**
 * Only chatItem is required; action defaults to 1, code to 0, and the rest to null.
 */
data class WebsocketMessageBody(
    @b("schema") var chatItem: ChatSchema,
    @b("fragments") var fragments: ArrayList<MessageFragments>? = null,
    @b("action") var action: Int = 1,
    @b("data") var actionDataPayload: ActionDataPayload? = null,
    @b("thread") var threadDetails: ThreadDetails? = null,
    @b("code") val code:Int = 0,
    @b("error") val error:String?=null
)
