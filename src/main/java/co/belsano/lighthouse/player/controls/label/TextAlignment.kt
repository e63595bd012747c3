/*
 * Horizontal alignment choices for label text; the string parser falls back to Left.
 */
package co.belsano.lighthouse.player.controls.label

enum class TextAlignment {
    Left,
    Center,
    Right
}
