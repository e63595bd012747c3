/*
 * Gives enums a string key that findForKey matches exactly.
 */
package co.belsano.lighthouse.util

interface KeyableEnum {
    val key: String
}
