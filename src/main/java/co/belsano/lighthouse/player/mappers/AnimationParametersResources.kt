package co.belsano.lighthouse.player.mappers

/**
 * Four transition values, one each for enter, exit, popEnter and popExit.
 */
data class AnimationParametersResources(
    val enter: Int,
    val exit: Int,
    val popEnter: Int,
    val popExit: Int
)
