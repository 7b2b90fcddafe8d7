@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.feed.composite.impl.di

import app.ui.shared.PendingCallbackGate
import executors.CallbackExecutor
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.dsl.ScopeDSL

/**
 * Moved unchanged out of FeedCompositeFeatureImpl.definitions: PendingCallbackGate needs the media
 * player's contract (app.instrument.player.MediaPlayerController), whose inv.player types nothing
 * holds yet. Goes back into definitions when the player joins the build.
 */
internal fun ScopeDSL.pendingCallbackGateDefinition(): Unit = with(this) {
        // One gate per scope, so every consumer in the scope shares its pending callbacks.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, PendingCallbackGate::class, null, {
                PendingCallbackGate(get(CallbackExecutor::class, null, null))
            }, Kind.Scoped, emptyList())))
}
