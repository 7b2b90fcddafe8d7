/*
 * Returns a new ReportContractsConverter on each call as a Koin definition function, consulting
 * neither the scope nor the parameters.
 */
package inv.feature.corpactionsreports.impl.di

import velnotro.reports.convert.ReportContractsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportContractsConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportContractsConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportContractsConverter {
        return ReportContractsConverter()
    }

    companion object {
        /**
         * The constructor is private, so this stateless object is the only instance.
         */
        val instance = ReportContractsConverterFactory()
    }
}
