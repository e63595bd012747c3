/*
 * Lists the two screen orientations, portrait and landscape, as plain constants.
 */
package co.belsano.lighthouse.model.dto

enum class Orientation {
    Portrait, Landscape
}
