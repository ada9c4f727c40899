package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * mediaData is tagged "data", the same string MediaUrls uses for its URLData.
 */
data class MediaResponse(
    @b("data")
    val mediaData: MediaData
)
