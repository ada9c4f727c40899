/*
 * Wraps a response whose JSON key data holds one Item.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class CountryCodeResponse(
    @field:SerializedName("data")
    val data: Item
)
