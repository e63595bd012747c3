/*
 * Builds the concrete interaction for an action and its raw value.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.dto.InteractionAction
import co.belsano.lighthouse.model.dto.InteractiveInteraction

fun InteractionAction.toInteractiveInteraction(interactionValue: String?): InteractiveInteraction? =
    when (this) {
        // The value must parse as an Int, so "12" gives GoTo(12) while "abc" or null gives null.
        InteractionAction.GoTo -> interactionValue?.let { itemIdString ->
            val itemId = try {
                itemIdString.toInt()
            } catch (e: NumberFormatException) { null }
            itemId?.let { InteractiveInteraction.GoTo(it) }
        }
        // Back and Home ignore the value. LaunchApp and OpenUrl pass it through unchanged, but a
        // null value gives null.
        InteractionAction.Back -> InteractiveInteraction.Back
        InteractionAction.Home -> InteractiveInteraction.GoToHome
        InteractionAction.LaunchApp -> interactionValue?.let { InteractiveInteraction.OpenApp(it) }
        InteractionAction.OpenUrl -> interactionValue?.let { InteractiveInteraction.OpenUrl(it) }
    }
