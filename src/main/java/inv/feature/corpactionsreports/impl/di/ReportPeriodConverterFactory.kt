/*
 * Creates a ReportPeriodConverter backed by the DateParser from the scope, as a Koin definition
 * function that ignores the parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.time.DateParser
import velnotro.reports.convert.ReportPeriodConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportPeriodConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportPeriodConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportPeriodConverter {
        // Resolution throws if no DateParser definition can be reached from this scope.
        return ReportPeriodConverter(p1.get<DateParser>())
    }

    companion object {
        val instance = ReportPeriodConverterFactory()
    }
}
