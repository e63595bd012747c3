package co.belsano.lighthouse.shared.redux.states

/**
 * Data class, so two weights with the same mediaId and weight compare equal.
 */
data class MediaWeight(
    val mediaId: String,
    val weight: Int,
)
