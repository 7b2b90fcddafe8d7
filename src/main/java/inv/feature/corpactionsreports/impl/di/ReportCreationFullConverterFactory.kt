/*
 * Builds a new ReportCreationFullConverter on every call, as a Koin definition function that
 * ignores both the scope and the parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.reports.cells.ReportCreationFullConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportCreationFullConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportCreationFullConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportCreationFullConverter {
        return ReportCreationFullConverter()
    }

    companion object {
        /**
         * The constructor is private, so this stateless object is the only instance.
         */
        val instance = ReportCreationFullConverterFactory()
    }
}
