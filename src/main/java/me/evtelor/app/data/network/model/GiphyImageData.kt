package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Only the "original" entry is held, under the property name details.
 */
data class GiphyImageData(
    @b("original")
    var details: ImageMetaData
)
