/*
 * Koin registration for this feature that creates one AgreementSlicesProvider per scope and
 * exposes it under GetSelectionQuery and three more types.
 */
package inv.feature.market.section.manager.di

import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import sectionmanager.IndicatorsFeatureDependency
import sections.AgreementSlices
import vf0.ErrorStateProvider
import sections.AgreementSlicesProvider
import sections.AnalyticsTracker
import sections.GetSelectionQuery

object MarketSectionManagerFeatureImpl :
    FeatureImpl(IndicatorsFeatureDependency) {

    override fun definitions(moduleBuilder: ScopeDSL) {
        // With binds, the same scoped instance also resolves as AgreementSlices, AnalyticsTracker
        // or ErrorStateProvider, so all four lookups in a scope get one object.
        moduleBuilder.scoped<GetSelectionQuery> { AgreementSlicesProvider() } binds
                arrayOf(AgreementSlices::class, AnalyticsTracker::class, ErrorStateProvider::class)
    }
}
