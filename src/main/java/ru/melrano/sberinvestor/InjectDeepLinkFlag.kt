package ru.melrano.sberinvestor

import app.feature.deeplink.DeepLinkFlag
import scopes.ScopeOwner

/** Предоставляет [DeepLinkFlag] из DI-скоупа. */
class InjectDeepLinkFlag(private val owner: ScopeOwner) : () -> DeepLinkFlag {
    /**
     * owner.scope is read on each invoke, and nothing is cached here.
     */
    override fun invoke(): DeepLinkFlag = owner.scope.get(DeepLinkFlag::class, null, null)
}
