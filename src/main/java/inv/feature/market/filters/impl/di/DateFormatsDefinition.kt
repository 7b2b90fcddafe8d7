package inv.feature.market.filters.impl.di

import util.time.DateFormatters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateFormatsDefinition : (Scope, ParametersHolder) -> DateFormatters {
    /**
     * Scope and parameters are unused; each call makes a fresh DateFormatters.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DateFormatters {
        return DateFormatters()
    }
}
