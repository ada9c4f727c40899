/*
 * Holds an optional page cursor and page size; either stays null unless set or supplied.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class CursorData(
    @field:SerializedName("pageCursor")
    var pageCursor: String? = null,

    @field:SerializedName("pageSize")
    var pageSize: Int? = null
)
