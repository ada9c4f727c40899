package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * Only the "original" entry is held, under the property name details.
 */
data class GiphyImageData(
    @b("original")
    var details: ImageMetaData
)
