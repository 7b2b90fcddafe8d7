/*
 * Creates a ContentIdLoader for Koin from two dependencies resolved out of the calling scope.
 */
package inv.feature.sbercmsservice.impl.di

import app.content.loader.ContentIdLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentIdLoaderFactory : Function2<Scope, ParametersHolder, ContentIdLoader> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentIdLoader {
        // Each argument is resolved by its parameter type, and a missing definition makes
        // resolution fail.
        return ContentIdLoader(
            scope.get(),
            scope.get()
        )
    }
}
