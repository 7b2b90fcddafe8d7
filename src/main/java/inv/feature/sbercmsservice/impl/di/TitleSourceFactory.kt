/*
 * Creates a TitleSource for Koin with one dependency resolved from the calling scope.
 */
package inv.feature.sbercmsservice.impl.di

import app.content.loader.TitleSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TitleSourceFactory : Function2<Scope, ParametersHolder, TitleSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): TitleSource {
        // The resolved type is inferred from the single constructor parameter of TitleSource.
        return TitleSource(
            scope.get()
        )
    }
}
