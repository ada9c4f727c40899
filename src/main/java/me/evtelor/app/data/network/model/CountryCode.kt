/*
 * Gson maps the JSON keys cc, iso, name and subscriberNumber onto these four mutable string
 * properties.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class CountryCode(
    @field:SerializedName("cc")
    var countryCode: String,
    @field:SerializedName("iso")
    var isoCode: String,
    @field:SerializedName("name")
    var countryName: String,
    @field:SerializedName("subscriberNumber")
    var subscriberNumber: String
)
