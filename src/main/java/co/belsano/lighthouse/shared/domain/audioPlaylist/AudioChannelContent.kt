/*
 * Bundles a version string with an optional audio channel, its item-media links and a media list;
 * every field except version may be null.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.model.persistence.AudioChannelEntity
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity

data class AudioChannelContent(val version: String,
                               val audioChannel: AudioChannelEntity?,
                               val audioItems: List<AudioItemMediaEntity>?,
                               val mediaList: List<MediaEntity>?)
