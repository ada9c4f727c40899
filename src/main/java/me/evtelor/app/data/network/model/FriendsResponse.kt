package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * error is a non-null String here, unlike the nullable error in IndividualThreadResponse.
 */
data class FriendsResponse(

	@b("data")
	val data: FriendItems,

	@b("error")
	val error: String
)
