/*
 * Carries a user's account details as a JSON body mapped by Gson, where several property names
 * differ from their JSON keys.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Username, password, birth date and name are required; email, subscriberNumber and iso default to
 * null, and Gson leaves nulls out by default.
 */
data class UserBasicDetails(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("dob") val userDOB: String,
    @SerializedName("name") val fullname: String,
    @SerializedName("email") val email: String? = null,
    @SerializedName("subscriberNumber") val mobile: String? = null,
    @SerializedName("iso") val isoCode: String? = null,
)
