package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * totalCount and offset are plain Int values, so neither can hold null.
 */
data class GiphyPagination(
        @b("total_count")
        val totalCount: Int,
        @b("offset")
        val offset: Int
)
