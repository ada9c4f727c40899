package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * error is a non-null String here, unlike the nullable error in IndividualThreadResponse.
 */
data class FriendsResponse(

	@b("data")
	val data: FriendItems,

	@b("error")
	val error: String
)
