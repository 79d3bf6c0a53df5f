package com.telrerix.eventsential.api

/**
 * The outcome of a request to the API. statusCode is the HTTP status, or one of the negative codes
 * in NetworkDelegate when no answer came; data is the body, or what it was parsed into.
 */
class NetworkResponse(val success: Boolean, val statusCode: Int = 0, val data: Any? = null)
