package me.evtelor.app.data.network

/**
 * A failed call: the error body or message, and the HTTP status (1000 and 1001 for failures
 * without a response).
 */
class ApiErrorResponse<T>(val errorMessage: String, val errorCode: Int) : ApiResponse<T>(null)
