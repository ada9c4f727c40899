/*
 * Keeps only the original entry of the images object; Gson skips keys with no matching field.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class GiphyImageData(
    @SerializedName("original")
    var details: ImageMetaData
)
