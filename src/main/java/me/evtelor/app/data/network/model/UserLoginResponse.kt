/*
 * Models a login reply parsed by Gson: auth details under data, plus an error string and a request
 * id.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * userAuthDetails is nullable, so callers must handle a reply without data.
 */
data class UserLoginResponse(
    @SerializedName("data") var userAuthDetails: UserAuthDetails?,
    @SerializedName("error") var errorMessage: String,
    @SerializedName("requestId") var requestId: String,
)
