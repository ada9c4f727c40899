/*
 * Gson model of a mobile number: its CountryCode under "value", "verified" and "have" flags, and a
 * "printable" string.
 */
package me.evtelor.app.data.network.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Java serialization of this class succeeds only if CountryCode is also serializable.
 */
data class MobileNoDetails(
    @SerializedName("value")
    var value: CountryCode,
    @SerializedName("verified")
    var verified: Boolean,
    @SerializedName("printable")
    var printable: String,
    @SerializedName("have")
    var have: Boolean): Serializable
