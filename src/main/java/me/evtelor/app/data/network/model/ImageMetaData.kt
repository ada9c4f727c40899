package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * details holds the "url" string itself, not a nested object.
 */
data class ImageMetaData(
    @b("url")
    var details: String
) {

}
