package inv.feature.corpactionsmeeting.impl.di

import app.fetch.DelegatingFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import meltenor.source.MelteNorSource

internal object DelegatingFetcherDefinition : Function2<Scope, ParametersHolder, DelegatingFetcher> {
    override fun invoke(scope: Scope, params: ParametersHolder): DelegatingFetcher {
        // Wraps the MelteNorSource from the scope. The fetcher takes no call parameters.
        return DelegatingFetcher(scope.get<MelteNorSource>())
    }
}
