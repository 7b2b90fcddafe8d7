/*
 * Gathers five collaborators from the scope into one ViewDependencies value: the talkback
 * describer, currency subtitle mapper, resource text, asset error finder and talkback helper. The
 * parameters are not used.
 */
package inv.feature.portfolio.main.composite.impl.di

import daltetro.AssetErrorFinder
import app.currency6.CurrencySubTitleMapper
import app.format4.TalkbackDescriber
import app.resources.ResourceText
import app.screen.ViewDependencies
import inv.accessibility.talkback.TalkbackHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters28 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val describer = scope.get<TalkbackDescriber>()
        val subTitleMapper = scope.get<CurrencySubTitleMapper>()
        val resourceText = scope.get<ResourceText>()
        val errorFinder = scope.get<AssetErrorFinder>()
        val talkbackHelper = scope.get<TalkbackHelper>()
        // The second slot takes a CurrencySubTitleMapper. ScreenDependencies takes a
        // SecuritiesAssetMapper in that position, and the other four inputs are the same types.
        return ViewDependencies(describer, subTitleMapper, resourceText, errorFinder, talkbackHelper)
    }
}
