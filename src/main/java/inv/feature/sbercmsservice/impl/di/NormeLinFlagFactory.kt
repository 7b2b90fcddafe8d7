package inv.feature.sbercmsservice.impl.di

import app.remote.TextResolver
import bundles.BundleBuilder
import normelin.NormeLinFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NormeLinFlagFactory : (Scope, ParametersHolder) -> NormeLinFlag {
    override fun invoke(scope: Scope, params: ParametersHolder): NormeLinFlag {
        val textResolver: TextResolver = scope.get()
        // The cast fails with ClassCastException during resolution if BundleBuilder's value is not
        // a NormeLinFlag.
        return BundleBuilder(textResolver, 9).value as NormeLinFlag
    }
}
