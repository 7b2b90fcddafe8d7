/*
 * Returns a fresh ReportCreationNoDateConverter on each call, as a Koin definition function that
 * does no scope lookups and reads no parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.reports.cells.ReportCreationNoDateConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportCreationNoDateConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportCreationNoDateConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportCreationNoDateConverter {
        return ReportCreationNoDateConverter()
    }

    companion object {
        /**
         * The constructor is private, so this single shared object is the only instance.
         */
        val instance = ReportCreationNoDateConverterFactory()
    }
}
