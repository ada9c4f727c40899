package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * feedback is non-null, so Kotlin rejects a null value when this is constructed.
 */
data class FeedbackRequest(

	@b("feedback")
	val feedback: String
)
