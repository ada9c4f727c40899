/*
 * Holds the url string from the original image entry, under the property name details.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class ImageMetaData(
    @SerializedName("url")
    var details: String
) {

}
