/*
 * Carries a single feedback text, written by Gson under the key feedback.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(

	@SerializedName("feedback")
	val feedback: String
)
