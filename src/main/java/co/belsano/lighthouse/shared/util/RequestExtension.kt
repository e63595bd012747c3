/*
 * Builds a canonical text form of an OkHttp request, one part per line: the uppercase method, the
 * lowercase host, the reshaped lowercase path and the sorted query string. toCanonicalRequest gets
 * the query part from toSortQueryParams.
 */
package co.belsano.lighthouse.shared.util

import okhttp3.Request
import java.util.Locale

internal const val SLASH = "/"
internal const val VALUE_DELIMITER = "="
internal const val PARAMS_DELIMITER = "&"
internal const val DEFAULT_QUERY_PARAMS = ""

internal fun Request.toCanonicalRequest() =
    buildString {
        append(method.uppercase(Locale.getDefault()))
        appendLine()

        append(url.host.lowercase(Locale.getDefault()))
        appendLine()

        // A leading slash moves to the end, so "/a/b" becomes "a/b/", while a bare "/" stays as it
        // is.
        val path = url.encodedPath.lowercase(Locale.getDefault()).let { path ->
            if (path.length > 1 && path.startsWith(SLASH)) {
                "${path.drop(1)}$SLASH"
            } else {
                path
            }
        }
        append(path)
        appendLine()

        val queryParams = url.encodedQuery
            ?.toSortQueryParams()
            ?: DEFAULT_QUERY_PARAMS
        append(queryParams)
    }

internal fun String.toSortQueryParams(): String {
    if (this == "") {
        return ""
    }

    val rawParams = split(PARAMS_DELIMITER)

    // Each pair splits on "=", and a missing value becomes empty. The stable sorts order pairs by
    // key, then value, and keep duplicates, so "b=2&a=1&a=0" becomes "a=0&a=1&b=2".
    return rawParams
        .map { it.split(VALUE_DELIMITER) }
        .groupBy({ it[0] }, { it.getOrElse(1) { "" } })
        .flatMap { entry ->
            entry.value.map { entry.key to it }
        }
        .sortedBy { it.second }
        .sortedBy { it.first }
        .joinToString(PARAMS_DELIMITER) { "${it.first}$VALUE_DELIMITER${it.second}" }
}
