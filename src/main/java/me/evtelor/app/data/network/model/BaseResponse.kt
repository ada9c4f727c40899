package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * The plain reply of the endpoints that return no entity: the request id and, on failure, the
 * error text. Callers only pass it on.
 */
data class BaseResponse(
    @SerializedName("error") val error: String? = null,
    @SerializedName("requestId") val requestId: String? = null,
)
