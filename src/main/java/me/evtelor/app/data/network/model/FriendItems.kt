/*
 * Maps a JSON page object: the items array becomes item, a list of Profile, alongside the
 * nextCursor string.
 */
package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class FriendItems(

	@SerializedName("items")
	val item: ArrayList<Profile>,

	@SerializedName("nextCursor")
	val nextCursor: String
)
