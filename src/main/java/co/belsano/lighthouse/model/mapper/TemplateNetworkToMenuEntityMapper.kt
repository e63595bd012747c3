/*
 * Maps a Template to a MenuEntity, or to null when it has no templateId.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Template
import co.belsano.lighthouse.model.persistence.MenuEntity

/**
 * A missing name becomes an empty string, and a missing width or height becomes 0F.
 */
fun Template.toMenuEntity() =

    templateId
        ?.let { id ->
            MenuEntity(
                menuTemplateId = id,
                name = name ?: "",
                menuTemplateWidth = width?.toFloat() ?: 0F,
                menuTemplateHeight = height?.toFloat() ?: 0F
            )
        }
