/*
 * Closed set of interactions, so a when over it can be exhaustive; GoTo, OpenApp and OpenUrl carry
 * their targets.
 */
package co.belsano.lighthouse.model.dto

sealed interface InteractiveInteraction {
    object Back: InteractiveInteraction

    data class GoTo(val itemId: Int): InteractiveInteraction

    object GoToHome: InteractiveInteraction

    data class OpenApp(val apkPath: String): InteractiveInteraction

    data class OpenUrl(val url: String): InteractiveInteraction
}
