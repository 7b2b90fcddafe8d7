package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.domain.interactor.PromoPreviewInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fourteen dependencies are resolved by type. Any new constructor parameter needs a matching
 * definition in this scope, because params are ignored.
 */
internal object PromoPreviewInteractorFactory : Function2<Scope, ParametersHolder, PromoPreviewInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoPreviewInteractorImpl {
        // Every invocation constructs a new instance.
        return PromoPreviewInteractorImpl(
            feedbackRepository = scope.get(),
            previewStyleConverter = scope.get(),
            smartBannerToggle = scope.get(),
            portfolioAvailability = scope.get(),
            bannerVisibility = scope.get(),
            portfolioFeatureFlags = scope.get(),
            tutorialState = scope.get(),
            calsaNorFlags = scope.get(),
            storiesFeatures = scope.get(),
            promoFlags = scope.get(),
            titleProvider = scope.get(),
            positionsRepository = scope.get(),
            portfolioFormatter = scope.get(),
            marketCollectionsFlags = scope.get()
        )
    }
}
