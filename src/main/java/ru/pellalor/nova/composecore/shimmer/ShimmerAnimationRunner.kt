/*
 * While shimmering, animates the effect's alpha to 1 with the effect's own spec; otherwise runs
 * the effect's stop routine.
 */
package ru.pellalor.nova.composecore.shimmer

import app.shimmer.ShimmerConfig

internal suspend fun runShimmerAnimation(isShimmering: Boolean, modifierState: ShimmerConfig) {
    if (isShimmering) {
        val effect = modifierState.effect
        effect.alphaAnimation.animateTo(
            1f,
            effect.animationSpec
        )
    } else {
        modifierState.effect.stopAnimation()
    }
}
