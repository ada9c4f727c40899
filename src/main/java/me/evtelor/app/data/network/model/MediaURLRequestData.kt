package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b

/**
 * This uses the same "profilePhoto" and "tiles" strings as MediaCallbackRequestData, but
 * profilePhoto here is a list.
 */
data class MediaURLRequestData(

    @b("profilePhoto")
    val profilePhoto: ArrayList<String>?,
    @b("tiles")
    val tilePhotos: ArrayList<String>?
)
