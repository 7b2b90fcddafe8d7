/*
 * Koin factory that builds SelveRioViewModel from a caller-supplied string and report type plus
 * services from the scope. The report type decides which ReportDetailsParams definition is
 * injected, so any type passed in needs one registered under its derived qualifier.
 */
package inv.feature.corpactionsreports.impl.di

import app.remote.source.StyleSource
import app.text6.ReportEvents
import unnamed.CommonUtils2
import reportdetails.ReportDetailsParams
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.details.SelveRioViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportDetailsPresenterDefinition : Function2<Scope, ParametersHolder, SelveRioViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SelveRioViewModel {
        // Parameters are positional, with a String at index 0 and a ReportType at index 1. Only
        // the string reaches the view model directly, while the type serves just to pick the
        // qualifier.
        val data = params.get<String>(0)
        val type = params.get<ReportType>(1)
        val styleSource = scope.get<StyleSource>()
        // The details converter is looked up under a qualifier derived from the report type
        val qualifier = CommonUtils2.reportTypeKey(type)
        val reportDetailsParams = scope.get<ReportDetailsParams>(qualifier = qualifier)
        val buybackEvents = scope.get<ReportEvents>()
        return SelveRioViewModel(
            styleSource,
            reportDetailsParams,
            buybackEvents,
            data
        )
    }
}
