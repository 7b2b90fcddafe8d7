/*
 * Koin definition that builds the disclaimer action sink through ListHashHelper.createCache,
 * passing an account API resolved from the calling scope and a fixed cache key.
 */
package inv.feature.infoservice.common.di

import cachesink.ActionSink

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import storage.ListHashHelper

internal object DisclaimerCacheDefinition : Function2<Scope, ParametersHolder, ActionSink<Any>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ActionSink<Any> =
        ListHashHelper.createCache(
            accountApi = scope.get(),
            key = "InfoServiceDisclaimerCache",
        )
}
