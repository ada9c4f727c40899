/*
 * Maps the JSON keys total_count and offset to camel-case Int properties.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class GiphyPagination(
        @SerializedName("total_count")
        val totalCount: Int,
        @SerializedName("offset")
        val offset: Int
)
