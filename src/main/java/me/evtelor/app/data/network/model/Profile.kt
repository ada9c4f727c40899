/*
 * Maps the JSON key profile onto a single UserProfileDetails value.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("profile")
    val profile: UserProfileDetails
)
