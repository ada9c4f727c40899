package me.evtelor.app.data.network.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b

/**
 * There is no serialVersionUID, so adding or removing fields changes the computed ID and breaks
 * reading earlier serialized instances.
 */
data class Details(
    @field:b("value")
    var value: String,

    @field:b("verified")
    var verified: Boolean,

    @field:b("have")
    var have: Boolean
) : Serializable
