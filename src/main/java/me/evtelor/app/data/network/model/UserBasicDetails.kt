package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Only email, mobile and isoCode may be omitted; they default to null.
 */
data class UserBasicDetails(
    @b("username") val username: String,
    @b("password") val password: String,
    @b("dob") val userDOB: String,
    @b("name") val fullname: String,
    @b("email") val email: String? = null,
    @b("subscriberNumber") val mobile: String? = null,
    @b("iso") val isoCode: String? = null,
)
