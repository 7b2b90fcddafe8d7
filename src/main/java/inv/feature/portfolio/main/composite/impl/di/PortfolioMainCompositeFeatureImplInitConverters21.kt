/*
 * Builds a TutorialSectionConverter from the scope's ThemeSettings and Context, ignoring the
 * parameters; the invoke signature matches a Koin definition lambda.
 */
package inv.feature.portfolio.main.composite.impl.di

import android.content.Context
import app.settings.ThemeSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import portfolio.tutorial.mapper.TutorialSectionConverter

internal object PortfolioMainCompositeFeatureImplInitConverters21 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val themeSettings = scope.get<ThemeSettings>()
        val context = scope.get<Context>()
        // Context is the first constructor argument even though it is resolved second.
        return TutorialSectionConverter(context, themeSettings)
    }
}
