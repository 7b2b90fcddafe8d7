/*
 * Constructs a fresh ReportCostsConverter per call, as a Koin definition function with no
 * dependencies and no parameters read.
 */
package inv.feature.corpactionsreports.impl.di

import velnotro.reports.convert.ReportCostsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportCostsConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportCostsConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportCostsConverter {
        return ReportCostsConverter()
    }

    companion object {
        /**
         * The constructor is private, so this shared object is the only instance.
         */
        val instance = ReportCostsConverterFactory()
    }
}
