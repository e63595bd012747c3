/*
 * Gives subclasses a reified String extension that looks up a constant of enum T.
 */
package co.belsano.lighthouse.util

abstract class EnumConverter {
    inline fun <reified T : Enum<T>> String.findForString(): T? =
        enumValues<T>().findForString(this)
}
