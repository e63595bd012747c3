/*
 * Orders media so that higher weights come first, and among equal weights the shorter length comes
 * first.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.shared.redux.states.MediaWeight

fun List<MediaEntity>.sortByWeightAndLength(mediaWeightList: List<MediaWeight>): List<MediaEntity> =
    map { media ->
        val mediaWeight = mediaWeightList.find { it.mediaId == media.mediaId }?.weight ?: 0
        mediaWeight to media
    }.sortedWith(
        // Heaviest first, then shortest first
        compareBy<Pair<Int, MediaEntity>>(
            { -it.first },
            { (_, media) -> media.length }
        )
    ).map { it.second }
