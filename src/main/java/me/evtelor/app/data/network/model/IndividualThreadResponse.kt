/*
 * Response envelope combining a ChatSchema, a DataPayload, an integer code and an error; only
 * error is declared nullable, so callers must handle its absence.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class IndividualThreadResponse(

	@SerializedName("schema")
	val schema: ChatSchema,

	@SerializedName("data")
	val data: DataPayload,

	@SerializedName("code")
	val code: Int,

	@SerializedName("error")
	val error: String?
)
