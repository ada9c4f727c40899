/*
 * Request body with an optional "profilePhoto" string and a nullable "tiles" list whose entries
 * may also be null.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class MediaCallbackRequestData (

    @SerializedName("profilePhoto")
    val profilePhoto: String?,
    @SerializedName("tiles")
    val tiles : List<String ?>?

)
