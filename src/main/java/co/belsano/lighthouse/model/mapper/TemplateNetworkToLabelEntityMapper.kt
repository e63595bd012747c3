/*
 * Builds LabelMediaEntity rows from a template's label controls, pairing each label's LabelEntity
 * with the media entry whose name equals the label's font family. Labels without an id are
 * skipped, and each label with an id yields exactly one entity. The two construction branches
 * differ only in the interaction action and value, which come from the first interaction sharing
 * the label's id. A missing delay is stored as 0.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Interaction
import co.belsano.lighthouse.model.network.controls.Controls
import co.belsano.lighthouse.model.persistence.LabelEntity
import co.belsano.lighthouse.model.persistence.LabelMediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity

/**
 * Returns null only when the labels list itself is missing; a present but empty list gives an
 * empty result.
 */
fun Controls.toLabelMediaEntities(itemId: Int, mediaList: List<MediaEntity>?, interactions: List<Interaction>?): List<LabelMediaEntity>? {

    val labels = labels ?: return null

    // Entities are appended in input order as the labels are walked.
    val items = mutableListOf<LabelMediaEntity>()

    labels.forEach { label ->
        label.id?.let { elId ->
            val media = mediaList?.firstOrNull {
                // takeIf turns an empty fontFamily into null before the comparison, so an empty
                // and a missing font family are matched the same way.
                it.name == label.fontFamily?.takeIf { font -> font.isNotEmpty() }
            }
            // If no interaction matches or toInteraction gives null, the fallback below adds the
            // same label with interactionAction and interactionValue set to null.
            interactions?.firstOrNull { it.id == elId }
                ?.toInteraction()
                ?.let {
                    // MutableList.add on this list returns true, so the let never yields null and
                    // the fallback add below does not also run for the same label.
                    items.add(
                        LabelMediaEntity(
                            labelEntity = LabelEntity(
                                id = elId,
                                itemId = itemId,
                                x = label.x?.toFloat(),
                                y = label.y?.toFloat(),
                                z = label.z,
                                width = label.width?.toFloat(),
                                height = label.height?.toFloat(),
                                value = label.value,
                                fontSize = label.fontSize?.toDouble(),
                                fontColor = label.fontColor,
                                background = label.background,
                                fontFamily = label.fontFamily,
                                bold = label.bold,
                                italic = label.italic,
                                multiline = label.multiline,
                                textAlign = label.textAlign,
                                delay = label.delay ?: 0,
                                interactionAction = it.first,
                                interactionValue = it.second
                            ),
                            mediaEntity = media
                        )
                    )
                } ?: items.add(
                LabelMediaEntity(
                    labelEntity = LabelEntity(
                        id = elId,
                        itemId = itemId,
                        x = label.x?.toFloat(),
                        y = label.y?.toFloat(),
                        z = label.z,
                        width = label.width?.toFloat(),
                        height = label.height?.toFloat(),
                        value = label.value,
                        fontSize = label.fontSize?.toDouble(),
                        fontColor = label.fontColor,
                        background = label.background,
                        fontFamily = label.fontFamily,
                        bold = label.bold,
                        italic = label.italic,
                        multiline = label.multiline,
                        textAlign = label.textAlign,
                        delay = label.delay ?: 0,
                        interactionAction = null,
                        interactionValue = null
                    ),
                    mediaEntity = media
                )
            )
        }
    }

    // A label without an id is left out rather than added with null fields.
    return items
}
