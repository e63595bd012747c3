package co.belsano.lighthouse.player.mappers

/**
 * Four transition values, one each for enter, exit, pop enter and pop exit.
 */
data class AnimationParametersResources(
    val enterTransitionResource: Int,
    val exitTransitionResource: Int,
    val enterTransitionByPopResource: Int,
    val exitTransitionByPopResource: Int
)
