package co.belsano.lighthouse.model.dto

/**
 * The screen's size in pixels.
 */
data class ScreenSize(val width: Int, val height: Int)
