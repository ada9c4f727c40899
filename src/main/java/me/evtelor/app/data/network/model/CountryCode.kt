package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Every field is a required String with no default, so all four values must be supplied when
 * constructing.
 */
data class CountryCode(
    @field:b("cc")
    var countryCode: String,
    @field:b("iso")
    var isoCode: String,
    @field:b("name")
    var countryName: String,
    @field:b("subscriberNumber")
    var subscriberNumber: String
)
