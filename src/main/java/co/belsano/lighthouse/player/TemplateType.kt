/*
 * Enumerates the three template kinds, which Types pairs with a TransitionType.
 */
package co.belsano.lighthouse.player

enum class TemplateType {
    Item,
    Menu,
    Parent
}
