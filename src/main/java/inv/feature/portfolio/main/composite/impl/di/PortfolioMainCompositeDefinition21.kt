/*
 * Creates PortfolioAccessibilityHelper from the TalkBack helper, text resources and a Callback
 * resolved in the Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.accessibility2.PortfolioAccessibilityHelper
import app.callback.Callback
import app.resources.ResourceText
import inv.accessibility.talkback.TalkbackHelper
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PortfolioMainCompositeDefinition21 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Argument order must follow the constructor: TalkbackHelper, then ResourceText, then
        // Callback.
        return PortfolioAccessibilityHelper(
            scope.get<TalkbackHelper>(),
            scope.get<ResourceText>(),
            scope.get<Callback>()
        )
    }
}
