/*
 * Pairs the profile photo entries with the tile photo entries; each entry is a URLS.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class URLData(
    @SerializedName("profilePhoto") val profilePhotos : ArrayList<URLS>,
    @SerializedName("tiles") val tilePhotos : ArrayList<URLS>
)
