package inv.feature.sbercmsservice.impl.di

import app.remote.TextResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import calsanor.CalsaNorFlagsImpl

internal object CalsaNorFlagsFactory : (Scope, ParametersHolder) -> CalsaNorFlagsImpl {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CalsaNorFlagsImpl {
        // Each invocation builds a new CalsaNorFlagsImpl backed only by the scope's
        // TextResolver.
        val textResolver: TextResolver = scope.get()
        return CalsaNorFlagsImpl(textResolver)
    }
}
