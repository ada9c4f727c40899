package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * totalCount and offset are plain Int values, so neither can hold null.
 */
data class GiphyPagination(
        @b("total_count")
        val totalCount: Int,
        @b("offset")
        val offset: Int
)
