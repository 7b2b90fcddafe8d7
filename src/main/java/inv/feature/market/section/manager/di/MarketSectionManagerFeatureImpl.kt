package inv.feature.market.section.manager.di

import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import indicators.IndicatorsFeatureDependency
import vf0.SectionLoadingTracker as AgreementSlices
import vf0.ErrorStateProvider
import sections.AgreementSlicesProvider
import loading.LoadingTracker as AnalyticsTracker
import loading.LoadingHost as GetSelectionQuery

object MarketSectionManagerFeatureImpl :
    FeatureImpl(IndicatorsFeatureDependency) {

    override fun definitions(moduleBuilder: ScopeDSL) {
        // One provider per scope, resolvable as GetSelectionQuery, AgreementSlices or
        // AnalyticsTracker, always the same instance.
        moduleBuilder.scoped<GetSelectionQuery> { AgreementSlicesProvider() } binds
                arrayOf(AgreementSlices::class, AnalyticsTracker::class, ErrorStateProvider::class)
    }
}
