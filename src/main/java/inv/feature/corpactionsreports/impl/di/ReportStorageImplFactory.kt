/*
 * Builds a ReportStorageImpl from the account API and a named action sink, both resolved from the
 * scope. The parameters are unused.
 */
package inv.feature.corpactionsreports.impl.di

import app.account.AccountApi
import app.actions.ActionSink
import app.reports2.ReportStorageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

private class ReportStorageImplFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportStorageImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportStorageImpl {
        // Koin matches by class and not by type argument, so the sink lookup matches any
        // ActionSink registered under exactly the name REPORT_SCOPED_CACHE.
        return ReportStorageImpl(
            p1.get<AccountApi>(),
            p1.get<ActionSink<String>>(qualifier = StringQualifier("REPORT_SCOPED_CACHE")),
        )
    }

    companion object {
        val instance = ReportStorageImplFactory()
    }
}
