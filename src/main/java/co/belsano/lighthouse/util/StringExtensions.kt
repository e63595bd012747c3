/*
 * String helpers for blank checks and name extraction.
 */
package co.belsano.lighthouse.util

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
fun String.nullIfEmpty(): String? = trim().let { if (it.isEmpty()) null else it }

/**
 * "dir/photo.jpg" yields "photo"; a string with no extension yields null.
 */
fun String.extractFileName(): String? = """([^./]+)\.[^.]+$""".toRegex().find(this)?.groupValues?.get(1)
/**
 * "Android 13 (API 33)" yields "Android 13"; with no match the input comes back unchanged.
 */
fun String.extractOsName(): String = """Android \d+""".toRegex().find(this)?.value ?: this

fun <T> List<T>.joinToString(): String = joinToString(separator = ", ", prefix = "[", postfix = "]")
