/*
 * Callback that receives a clicked view's InteractiveInteraction; ItemView passes it to its
 * model's handleInteraction.
 */
package co.belsano.lighthouse.player

import co.belsano.lighthouse.model.dto.InteractiveInteraction

interface OnClickListener {
    fun onViewClicked(interactiveInteraction: InteractiveInteraction)
}
