package inv.feature.profile.impl.di

import analytics.AnalyticsTracker
import app.promotions.flags.FeatureFlags
import inv.feature.profile.impl.presentation.viewmodel.PromotionGiftViewModel
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope
import app.promotions.repository.PromotionRepository

/**
 * This AnalyticsTracker is imported from the analytics package, not from tracking as in definition
 * 3. They are distinct types.
 */
internal object ProfileFeatureImplDefinition39 :
    Function2<Scope, a_2, PromotionGiftViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: a_2,
    ): PromotionGiftViewModel = PromotionGiftViewModel(
        scope.get<FeatureFlags>(),
        scope.get<PromotionRepository>(),
        scope.get<AnalyticsTracker>(),
    )
}
