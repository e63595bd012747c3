/*
 * Maps each transition type to four animation resource ids: enter, enter by pop, exit by pop and
 * exit. The SlideInOut types slide the page in and out but fade when popping. The SlideOver types
 * also slide when popping. Fade and the vertical SlideOver types leave the exit slots at 0. Any
 * type not listed gives null, so callers must handle having no animation set.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.R
import co.belsano.lighthouse.model.persistence.converter.TransitionType

/**
 * Returns null for any transition type without a branch below.
 */
fun TransitionType.toAnimationResources(): AnimationParametersResources? {
    return when (this) {
        // The fade in and fade out animations come from the Android platform resources, and both
        // exit slots are 0.
        TransitionType.FadeInOut -> AnimationParametersResources(
            enterTransitionResource = android.R.anim.fade_in,
            enterTransitionByPopResource = android.R.anim.fade_out,
            exitTransitionByPopResource = 0,
            exitTransitionResource = 0
        )
        // The slide animations are resources of this app, and the pop slots use the platform fade
        // out and fade in.
        TransitionType.SlideInOutLeftToRight -> AnimationParametersResources(
            enterTransitionResource = R.anim.slide_in_right,
            enterTransitionByPopResource = android.R.anim.fade_out,
            exitTransitionByPopResource = android.R.anim.fade_in,
            exitTransitionResource = R.anim.slide_out_right
        )
        TransitionType.SlideInOutRightToLeft -> AnimationParametersResources(
            enterTransitionResource = R.anim.slide_in_left,
            enterTransitionByPopResource = android.R.anim.fade_out,
            exitTransitionByPopResource = android.R.anim.fade_in,
            exitTransitionResource = R.anim.slide_out_left
        )
        // Vertical counterpart of the horizontal slide-in-out branches: it pushes down, and pops
        // with fades.
        TransitionType.SideInOutTopToBottom -> AnimationParametersResources(
            enterTransitionResource = R.anim.push_down_in,
            enterTransitionByPopResource = android.R.anim.fade_out,
            exitTransitionByPopResource = android.R.anim.fade_in,
            exitTransitionResource = R.anim.push_down_out
        )
        TransitionType.SlideInOutBottomToTop -> AnimationParametersResources(
            enterTransitionResource = R.anim.push_up_in,
            enterTransitionByPopResource = android.R.anim.fade_out,
            exitTransitionByPopResource = android.R.anim.fade_in,
            exitTransitionResource = R.anim.push_up_out
        )
        // Both pop slots slide out to the left, and only the forward exit slides out to the right.
        TransitionType.SlideOverLeftToRight -> AnimationParametersResources(
            enterTransitionResource = R.anim.slide_in_right,
            enterTransitionByPopResource = R.anim.slide_out_left,
            exitTransitionByPopResource = R.anim.slide_out_left,
            exitTransitionResource = R.anim.slide_out_right
        )
        TransitionType.SlideOverRightToLeft -> AnimationParametersResources(
            enterTransitionResource = R.anim.slide_in_left,
            enterTransitionByPopResource = R.anim.slide_out_right,
            exitTransitionByPopResource = R.anim.slide_out_right,
            exitTransitionResource = R.anim.slide_out_left
        )
        // Only the enter slots are set, so leaving the current page has no animation, here or in
        // the bottom-to-top branch.
        TransitionType.SlideOverTopToBottom -> AnimationParametersResources(
            enterTransitionResource = R.anim.push_down_in,
            enterTransitionByPopResource = R.anim.push_down_out,
            exitTransitionByPopResource = 0,
            exitTransitionResource = 0
        )
        TransitionType.SlideOverBottomToTop -> AnimationParametersResources(
            enterTransitionResource = R.anim.push_up_in,
            enterTransitionByPopResource = R.anim.push_up_out,
            exitTransitionByPopResource = 0,
            exitTransitionResource = 0
        )
        else -> null
    }
}
