package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Only error is nullable; schema, data and code are declared non-null.
 */
data class IndividualThreadResponse(

	@b("schema")
	val schema: ChatSchema,

	@b("data")
	val data: DataPayload,

	@b("code")
	val code: Int,

	@b("error")
	val error: String?
)
