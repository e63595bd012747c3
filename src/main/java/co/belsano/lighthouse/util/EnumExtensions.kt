/*
 * Returns the first constant matching its key exactly or its name ignoring case, else null.
 */
package co.belsano.lighthouse.util

fun <T> Array<T>.findForKey(string: String): T? where T : Enum<T>, T : KeyableEnum =
    find { it.key.equals(string, ignoreCase = false) }

fun <T : Enum<T>> Array<T>.findForString(value: String): T? =
    find { it.name.equals(value, ignoreCase = true) }
