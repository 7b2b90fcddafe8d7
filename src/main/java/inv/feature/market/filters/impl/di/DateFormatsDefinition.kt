package inv.feature.market.filters.impl.di

import util.time.DateFormatters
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
