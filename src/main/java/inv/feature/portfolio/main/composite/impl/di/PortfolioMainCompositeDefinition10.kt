/*
 * Creates a LoadBannerInteractorImpl and resolves its place-info source and title provider from
 * the current Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.contentapi.PlaceInfoSource
import app.contentapi.TitleProvider
import inv.feature.portfolio.main.composite.impl.domain.interactor.bannerSection.LoadBannerInteractorImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PortfolioMainCompositeDefinition10 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Arguments are positional, so PlaceInfoSource must stay first and TitleProvider second.
        return LoadBannerInteractorImpl(scope.get<PlaceInfoSource>(), scope.get<TitleProvider>())
    }
}
