package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * The data property is non-null and has no default, so it must always be passed when constructing.
 */
data class CountryCodeResponse(
    @field:b("data")
    val data: Item
)
