/*
 * Registers coordinator info storage in the shared scoped definitions module, so features using
 * that scope resolve a single store per scope.
 */
package inv.feature.portfolio.manager.di

import agreement.coordinator.CoordinatorInfoSource
import agreement.coordinator.CoordinatorInfoStore
import agreement.coordinator.CoordinatorInfoStoreImpl
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import app.di.scope.ScopedDefinitionsModule

object PortfolioSectionManagerFeatureImpl : FeatureImpl(ScopedDefinitionsModule.instance) {
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // One scoped CoordinatorInfoStoreImpl is bound to both the store type and
        // CoordinatorInfoSource, so code asking for either gets the same instance.
        scoped<CoordinatorInfoStore> { CoordinatorInfoStoreImpl() } bind CoordinatorInfoSource::class
    }
}
