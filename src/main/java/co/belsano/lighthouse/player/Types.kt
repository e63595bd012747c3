/*
 * Pairs a template kind with a transition; equality compares both fields.
 */
package co.belsano.lighthouse.player

import co.belsano.lighthouse.model.persistence.converter.TransitionType

internal data class Types(
    val templateType: TemplateType,
    val transitionType: TransitionType
)
