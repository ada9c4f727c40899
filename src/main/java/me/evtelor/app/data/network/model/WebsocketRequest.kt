package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b

/**
 * Every field is a nullable var defaulting to null, so callers set only what they need.
 */
data class WebsocketRequest(
    @b("schema") var schema: RequestSchema? = null,
    @b("data") var cursorData: CursorData? =null,
    @b("action") var action:Int? =null,
    @b("fragments") var fragments: ArrayList<MessageFragments>?=null
)
