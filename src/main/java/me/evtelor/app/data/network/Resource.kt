/*
 * An immutable state-plus-data holder built through the companion factories, which Java calls as
 * static methods. success and loading carry no message or code. error lets the caller pick another
 * status. cached is the only factory that sets a fetch date.
 */
package me.evtelor.app.data.network

import me.evtelor.app.enum_.Status
import java.util.Date

/**
 * A value loaded through NetworkBoundResource with its state: the data, a message and the error
 * code that came with it (0 when none), and for cached data the date it was fetched.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val errorCode: Int = 0,
    val fetchDate: Date? = null,
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        @JvmOverloads
        fun <T> error(data: T?, msg: String?, errorCode: Int, status: Status = Status.ERROR): Resource<T> =
            Resource(status, data, msg, errorCode)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)

        @JvmStatic
        fun <T> cached(data: T?, fetchDate: Date?): Resource<T> = Resource(Status.CACHED, data, null, 0, fetchDate)
    }
}
