/*
 * Builds AccountDependencies from the scope's TalkbackDescriber, AssetValueFinder and
 * GroupErrorsStateBuilder, and ignores the parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import daltetro.GroupErrorsStateBuilder
import app.format4.TalkbackDescriber
import app.portfolio.dependencies.AccountDependencies
import portfolio.assets2.AssetValueFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters30 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val talkbackDescriber = scope.get<TalkbackDescriber>()
        val assetValueFinder = scope.get<AssetValueFinder>()
        val groupErrorsStateBuilder = scope.get<GroupErrorsStateBuilder>()
        // All three collaborators are resolved before construction. If any definition is missing,
        // the call aborts with nothing built.
        return AccountDependencies(talkbackDescriber, assetValueFinder, groupErrorsStateBuilder)
    }
}
