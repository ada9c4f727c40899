package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * details holds the "url" string itself, not a nested object.
 */
data class ImageMetaData(
    @b("url")
    var details: String
) {

}
