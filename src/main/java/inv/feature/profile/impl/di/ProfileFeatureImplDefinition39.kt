package inv.feature.profile.impl.di

import promotions.PromotionEventTracker as AnalyticsTracker
import app.promotions.flags.FeatureFlags
import inv.feature.profile.impl.presentation.viewmodel.PromotionGiftViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.promotions.repository.PromotionRepository

/**
 * This AnalyticsTracker is the promotions' event tracker, not the tracking one of definition 3.
 * They are distinct types.
 */
internal object ProfileFeatureImplDefinition39 :
    Function2<Scope, ParametersHolder, PromotionGiftViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PromotionGiftViewModel = PromotionGiftViewModel(
        scope.get<FeatureFlags>(),
        scope.get<PromotionRepository>(),
        scope.get<AnalyticsTracker>(),
    )
}
