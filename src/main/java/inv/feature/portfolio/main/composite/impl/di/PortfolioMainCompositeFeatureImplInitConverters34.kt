/*
 * Builds a TalkbackDescriber from the resource text, a DecimalFormatter and the talkback helper
 * taken from the scope, and ignores the parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.format4.DecimalFormatter
import app.format4.TalkbackDescriber
import app.resources.ResourceText
import inv.accessibility.talkback.TalkbackHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters34 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val resourceText = scope.get<ResourceText>()
        val formatter = scope.get<DecimalFormatter>()
        val talkbackHelper = scope.get<TalkbackHelper>()
        // Each call creates a new describer around whatever the scope yields for the three types.
        return TalkbackDescriber(resourceText, formatter, talkbackHelper)
    }
}
