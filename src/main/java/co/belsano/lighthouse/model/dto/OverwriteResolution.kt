package co.belsano.lighthouse.model.dto

/**
 * Data class representing an optional resolution override with the desired size and position.
 */
data class OverwriteResolution(val overrideResolution: Boolean?, val width: Int, val height: Int, val x: Float, val y: Float)
