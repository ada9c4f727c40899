/*
 * Request body whose fields are all nullable and mutable, so callers fill in only what a request
 * needs; version defaults to "1.0.0".
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class RequestSchema(
  @SerializedName("version") var version: String? = "1.0.0",
  @SerializedName("type") var type: Int? = null,
  @SerializedName("digest") var digest: String? = null,
  @SerializedName("target") var target: Long? = null,
  @SerializedName("id") var id: Int? = null,
  @SerializedName("reaction") var reaction: Int? = null,
)
