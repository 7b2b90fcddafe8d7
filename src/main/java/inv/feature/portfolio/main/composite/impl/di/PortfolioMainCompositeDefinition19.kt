/*
 * Builds PortfolioVelnoTroViewModel from a section Data object supplied by the caller, plus
 * analytics, text resources, the event bus, portfolio settings and the items of the composite item
 * flow.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.keys.StringKey
import app.portfolio.analytics.FilterAnalyticsListener
import app.portfolio.events.PortfolioEventBus
import app.resources.ResourceText
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioVelnoTroSection
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.PortfolioVelnoTroViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import portfolio.flow.PortfolioItemFlow
import portfoliosettings.PortfolioSettingsInteractor

internal object PortfolioMainCompositeDefinition19 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The first injected parameter must be a PortfolioVelnoTroSection.Data, or elementAt
        // fails. Only the flow's items are passed, taken from the PortfolioItemFlow under the
        // "PORTFOLIO_COMPOSITE" key.
        return PortfolioVelnoTroViewModel(
            params.elementAt(0, PortfolioVelnoTroSection.Data::class),
            scope.get<FilterAnalyticsListener>(),
            scope.get<ResourceText>(),
            scope.get<PortfolioEventBus>(),
            scope.get<PortfolioSettingsInteractor>(),
            scope.get<PortfolioItemFlow>(qualifier = StringKey("PORTFOLIO_COMPOSITE")).items
        )
    }
}
