/*
 * Reads a network interaction as an action plus an optional parameter.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.dto.InteractionAction
import co.belsano.lighthouse.model.network.Interaction

/**
 * Returns null for a missing or unrecognised action. GoTo, LaunchApp and OpenUrl also need a
 * non-empty param1.
 */
fun Interaction.toInteraction(): Pair<InteractionAction, String?>? {
    val interaction = InteractionAction.fromString(action ?: return null) ?: return null
    val interactionItem = param1

    if (interaction == InteractionAction.GoTo
        || interaction == InteractionAction.LaunchApp
        || interaction == InteractionAction.OpenUrl) {
        if (interactionItem.isNullOrEmpty()) {
            return null
        }
    }

    return interaction to interactionItem
}
