package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * The thread with a user (id, muted, frozen), from GET im/v1/thread/{targetUserId}.
 */
data class BasicChatData(
    @SerializedName("data") val threadData: MessageThreadData?,
)
