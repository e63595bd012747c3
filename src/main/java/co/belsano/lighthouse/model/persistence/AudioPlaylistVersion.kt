/*
 * Pairs an audio channel id with a playlist version string.
 */
package co.belsano.lighthouse.model.persistence

data class AudioPlaylistVersion (
        val audioChannelId: Int,
        val version: String
)
