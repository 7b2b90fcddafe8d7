/*
 * Gathers five collaborators from the scope into one ScreenDependencies value: the talkback
 * describer, securities asset mapper, resource text, asset error finder and talkback helper. The
 * parameters are not used.
 */
package inv.feature.portfolio.main.composite.impl.di

import daltetro.AssetErrorFinder
import app.format4.TalkbackDescriber
import app.resources.ResourceText
import app.currency6.SecuritiesAssetMapper
import app.screen.ScreenDependencies
import inv.accessibility.talkback.TalkbackHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters29 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val describer = scope.get<TalkbackDescriber>()
        val assetMapper = scope.get<SecuritiesAssetMapper>()
        val resourceText = scope.get<ResourceText>()
        val errorFinder = scope.get<AssetErrorFinder>()
        val talkbackHelper = scope.get<TalkbackHelper>()
        // The second slot takes a SecuritiesAssetMapper. ViewDependencies takes a
        // CurrencySubTitleMapper there, and the other four inputs are the same types.
        return ScreenDependencies(describer, assetMapper, resourceText, errorFinder, talkbackHelper)
    }
}
