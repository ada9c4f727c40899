package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Wraps a single non-null UserProfileDetails under the "profile" key.
 */
data class Profile(
    @b("profile")
    val profile: UserProfileDetails
)
