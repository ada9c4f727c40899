package me.evtelor.app.data.network

/**
 * A successful call with a body; link is the response's "link" header, if any.
 */
class ApiSuccessResponse<T>(val body: T, val link: String?) : ApiResponse<T>(null)
