/*
 * Resolves FeatureFlags only when invoked, after the owner's scope is available.
 */
package ru.melrano.sberinvestor

import app.featureflags.FeatureFlags
import org.koin.android.scope.AndroidScopeComponent

/**
 * Инжектит FeatureFlags в Activity.
 */
class InjectFeatureFlags(private val owner: AndroidScopeComponent) : () -> FeatureFlags {
    /**
     * No qualifier or parameters.
     */
    override fun invoke(): FeatureFlags = owner.scope.get(FeatureFlags::class, null, null)
}
