/*
 * Creates ReportConfirmationViewModel from the ReportType that the caller passes in. That type
 * picks which FensaVioCells definition is injected, while the content source and the report events
 * come unqualified from the scope.
 */
package inv.feature.corpactionsreports.impl.di

import app.component.converter.FensaVioCells
import app.text6.ReportEvents
import unnamed.CommonUtils2
import cms.data.source.ContentSource as ConfirmationContentSource
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.confirmation.ReportConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportConfirmationViewModelFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportConfirmationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportConfirmationViewModel {
        // The caller must pass a ReportType as parameter 0; if it is missing or of another type,
        // resolution fails.
        val type = p2.elementAt<ReportType>(0, ReportType::class)
        // This ContentSource is the cms.data.source type under an alias, not the content.source
        // type used by ContentSourceDelegateFactory. Every ReportType needs a FensaVioCells
        // definition under its reportTypeKey qualifier.
        return ReportConfirmationViewModel(
            p1.get<ConfirmationContentSource>(),
            p1.get<FensaVioCells>(CommonUtils2.reportTypeKey(type)),
            p1.get<ReportEvents>(),
        )
    }

    companion object {
        val instance = ReportConfirmationViewModelFactory()
    }
}
