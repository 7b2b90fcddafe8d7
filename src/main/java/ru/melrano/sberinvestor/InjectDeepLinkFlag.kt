/*
 * Defers DeepLinkFlag lookup until invoked, so the owner's scope must exist by then.
 */
package ru.melrano.sberinvestor

import app.feature.deeplink.DeepLinkFlag
import org.koin.android.scope.AndroidScopeComponent

/** Предоставляет [DeepLinkFlag] из DI-скоупа. */
class InjectDeepLinkFlag(private val owner: AndroidScopeComponent) : () -> DeepLinkFlag {
    /**
     * Null qualifier selects the default binding.
     */
    override fun invoke(): DeepLinkFlag = owner.scope.get(DeepLinkFlag::class, null, null)
}
