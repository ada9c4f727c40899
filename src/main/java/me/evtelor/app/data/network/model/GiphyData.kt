package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * Both fields are mutable vars and declared non-null.
 */
data class GiphyData(
    @b("images")
    var imageData: GiphyImageData,
    @b("id")
    var id: String
)
