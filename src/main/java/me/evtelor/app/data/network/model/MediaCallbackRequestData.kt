package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Both fields may be null, and tiles may also hold null entries.
 */
data class MediaCallbackRequestData (

    @b("profilePhoto")
    val profilePhoto: String?,
    @b("tiles")
    val tiles : List<String ?>?

)
