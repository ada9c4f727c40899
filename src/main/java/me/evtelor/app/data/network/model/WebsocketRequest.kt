/*
 * Builds an outgoing websocket request for Gson; every field is optional, so a caller sets only
 * the schema, cursor data, action or fragments it needs.
 */
package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class WebsocketRequest(
    @SerializedName("schema") var schema: RequestSchema? = null,
    @SerializedName("data") var cursorData: CursorData? =null,
    @SerializedName("action") var action:Int? =null,
    @SerializedName("fragments") var fragments: ArrayList<MessageFragments>?=null
)
