/*
 * Holds a position and size as floats, each defaulting to zero.
 */
package co.belsano.lighthouse.model.dto

data class PositionSize(val x: Float = 0f, val y: Float = 0f, val width: Float = 0f, val height: Float = 0f)
