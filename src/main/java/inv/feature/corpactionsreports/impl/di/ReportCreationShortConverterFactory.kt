/*
 * Creates a new ReportCreationShortConverter per call, as a Koin definition function that uses
 * neither the scope nor the parameters holder.
 */
package inv.feature.corpactionsreports.impl.di

import app.reports.cells.ReportCreationShortConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportCreationShortConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportCreationShortConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportCreationShortConverter {
        return ReportCreationShortConverter()
    }

    companion object {
        /**
         * The constructor is private, so this stateless object is the only instance.
         */
        val instance = ReportCreationShortConverterFactory()
    }
}
