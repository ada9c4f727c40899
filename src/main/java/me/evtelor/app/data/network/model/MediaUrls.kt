package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * data is a non-null val holding URLData, unlike MediaResponse, which holds MediaData.
 */
data class MediaUrls(
    @b("data")
    val data: URLData
)
