package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * The account entities (email, mobile, username, full name, date of birth) of GET profile/v1/entities.
 */
data class AccountSettings(
    @SerializedName("data") val settings: Entities?,
)
