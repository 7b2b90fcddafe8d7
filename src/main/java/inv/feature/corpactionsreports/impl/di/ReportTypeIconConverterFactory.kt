/*
 * Constructs a fresh ReportTypeIconConverter on every call, as a Koin definition function that
 * consults neither the scope nor the parameters holder.
 */
package inv.feature.corpactionsreports.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import report.icons.ReportTypeIconConverter

private class ReportTypeIconConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportTypeIconConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportTypeIconConverter {
        return ReportTypeIconConverter()
    }

    companion object {
        /**
         * The constructor is private, so this stateless object is the only instance.
         */
        val instance = ReportTypeIconConverterFactory()
    }
}
