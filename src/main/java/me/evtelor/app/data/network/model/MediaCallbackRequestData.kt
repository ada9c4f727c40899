package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * Both fields may be null, and tiles may also hold null entries.
 */
data class MediaCallbackRequestData (

    @b("profilePhoto")
    val profilePhoto: String?,
    @b("tiles")
    val tiles : List<String ?>?

)
