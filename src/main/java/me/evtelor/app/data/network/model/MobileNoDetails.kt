package me.evtelor.app.data.network.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b

/**
 * Java serialization fails with NotSerializableException unless CountryCode is also Serializable.
 */
data class MobileNoDetails(
    @b("value")
    var value: CountryCode,
    @b("verified")
    var verified: Boolean,
    @b("printable")
    var printable: String,
    @b("have")
    var have: Boolean): Serializable
