package inv.feature.market.filters.impl.di

import app.lifecycle.DateFormats
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateFormatsDefinition : (Scope, ParametersHolder) -> DateFormats {
    /**
     * Scope and parameters are unused; each call makes a fresh DateFormats.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DateFormats {
        return DateFormats()
    }
}
