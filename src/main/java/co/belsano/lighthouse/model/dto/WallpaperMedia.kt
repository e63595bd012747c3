/*
 * Pairs a media file's full name with its orientation.
 */
package co.belsano.lighthouse.model.dto

data class WallpaperMedia(
    val orientation: Orientation,
    val fullName: String
)
