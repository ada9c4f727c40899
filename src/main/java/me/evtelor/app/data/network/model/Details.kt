/*
 * Holds a string value with verified and have flags, and is Serializable so it can be passed
 * through Java serialization.
 */
package me.evtelor.app.data.network.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Details(
    @field:SerializedName("value")
    var value: String,

    @field:SerializedName("verified")
    var verified: Boolean,

    @field:SerializedName("have")
    var have: Boolean
) : Serializable
