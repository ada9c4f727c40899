/*
 * Request body with nullable lists of profile and tile photo strings; the JSON key "tiles" fills
 * tilePhotos.
 */
package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class MediaURLRequestData(

    @SerializedName("profilePhoto")
    val profilePhoto: ArrayList<String>?,
    @SerializedName("tiles")
    val tilePhotos: ArrayList<String>?
)
