package inv.feature.sbercmsservice.impl.di

import app.remote.TextResolver
import normelin.NormeLinFlagImpl
import normelin.NormeLinFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import bundles.BundleBuilder

/**
 * Creates a fresh NormeLinFlagImpl on each call from the scope's TextResolver, but returns it
 * typed only as the NormeLinFlag interface.
 */
internal object NormeLinFlagFactory : (Scope, ParametersHolder) -> NormeLinFlag {
    override fun invoke(scope: Scope, params: ParametersHolder): NormeLinFlag {
        val textResolver: TextResolver = scope.get()
        return NormeLinFlagImpl(textResolver)
    }
}
