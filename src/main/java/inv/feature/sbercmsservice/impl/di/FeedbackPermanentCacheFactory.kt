package inv.feature.sbercmsservice.impl.di

import cache.CacheSerializer
import cache.timeout.ConfigStore
import app.text.identity.IdentityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selection.state.SelectionStateProvider

/** Permanent-кэш данных фидбэка. */
internal object FeedbackPermanentCacheFactory : Function2<Scope, ParametersHolder, ConfigStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigStore {
        // copy() swaps only the key encoder for IdentityConverter and keeps every other option. It
        // must happen before build().
        return scope.get<CacheSerializer>()
            .secondaryScope
            .newEntry("SberCmsService_feedback_permanent_cache")
            .apply { options = options.copy(keyEncoder = IdentityConverter()) }
            // Events are read back by loadEntries(null) as Any: only Java serialization keeps their class.
            .apply { encoder = scope.get<SelectionStateProvider>().tertiaryState() }
            .build()
    }
}
