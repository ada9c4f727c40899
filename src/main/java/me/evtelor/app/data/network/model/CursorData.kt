package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Both fields default to null, so CursorData() with no arguments is valid.
 */
data class CursorData(
    @field:b("pageCursor")
    var pageCursor: String? = null,

    @field:b("pageSize")
    var pageSize: Int? = null
)
