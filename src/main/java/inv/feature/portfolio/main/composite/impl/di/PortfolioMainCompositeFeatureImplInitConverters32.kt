/*
 * Builds SummaryDependencies from the scope's TalkbackDescriber, AssetValueFinder and
 * GroupErrorsStateBuilder, and ignores the parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import daltetro.GroupErrorsStateBuilder
import app.format4.TalkbackDescriber
import app.portfolio.dependencies.SummaryDependencies
import portfolio.assets2.AssetValueFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters32 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val talkbackDescriber = scope.get<TalkbackDescriber>()
        val assetValueFinder = scope.get<AssetValueFinder>()
        val groupErrorsStateBuilder = scope.get<GroupErrorsStateBuilder>()
        // Each call creates a new SummaryDependencies; its contents are whatever the scope returns
        // for each of the three types.
        return SummaryDependencies(talkbackDescriber, assetValueFinder, groupErrorsStateBuilder)
    }
}
