package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Only userAuthDetails is nullable; errorMessage and requestId are declared as non-null Strings.
 */
data class UserLoginResponse(
    @b("data") var userAuthDetails: UserAuthDetails?,
    @b("error") var errorMessage: String,
    @b("requestId") var requestId: String,
)
