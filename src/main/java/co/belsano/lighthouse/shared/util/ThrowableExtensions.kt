package co.belsano.lighthouse.shared.util

import retrofit2.HttpException

/**
 * Retrofit reports a 304 response as an HttpException, not as a success.
 */
internal fun Throwable.isHttpNotModifiedException() =
    this is HttpException && code() == 304

internal fun Throwable.asCrashlyticsNonFatal(): Throwable {
    if (this is HttpException) {
        val code = code()
        // Index 1 of a fresh trace is the caller of this function; the HTTP code is put in as its line number
        val callerStackTraceElement = Throwable().stackTrace[1]
        val codeStackTraceElement = StackTraceElement(
            callerStackTraceElement.className,
            callerStackTraceElement.methodName,
            callerStackTraceElement.fileName,
            code
        )

        // The synthetic frame is placed first so it heads the trace. This exception is modified in
        // place and then returned.
        stackTrace = arrayOf(codeStackTraceElement).plus(stackTrace)
    }
    return this
}

/**
 * Falls back to toString() when the exception carries no response.
 */
internal fun HttpException.getDescription(): String =
    response()?.let { response ->
        "code=${response.code()}, url=${response.raw().request.url}, message=${response.message()}, body=${response.body()}, errorBody=${response.errorBody()?.string()}"
    } ?: toString()
