/*
 * Builds the Selection section from the source's selection, writes it into the shared items list,
 * then publishes the list to mutableDetails. Each instrument gets a NEW or DELETE status mark and
 * a no-access flag taken from the user's qualification and survey state. The rows are sorted by
 * SelectionComparators.SELECTION_ORDER before the section is applied.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import inv.feature.infoservice.research.api.model.presentation.PublicationInstrumentStatus
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState
import selection.SelectionUpdater
import app.research2.SelectionComparators

internal suspend fun ResearchCommentDetailViewModel.loadQualificationInstrumentInfo(source: ResearchCommentViewState) {
    val profileState = formatter.fetchProfile()
    // With no selection, the list is published unchanged.
    val selectionItem = source.selection?.let { selection ->
        ResearchCommentDetailsViewState.Selection(
            id = selection.id,
            instruments = selection.instruments.map { item ->
                val itemStatus = when (item.status) {
                    // Statuses other than NEW and DELETE carry no mark (null).
                    PublicationInstrumentStatus.NEW -> ResearchCommentDetailsViewState.Selection.Status.NEW
                    PublicationInstrumentStatus.DELETE -> ResearchCommentDetailsViewState.Selection.Status.DELETE
                    else -> null
                }

                ResearchCommentDetailsViewState.Selection.SelectionItem(
                    selectionId = selection.id,
                    ticker = item.ticker,
                    classCode = item.classCode,
                    status = itemStatus,
                    logoId = item.logoUrl,
                    title = item.companyName,
                    isNoAccess = when {
                        // A qualified user always has access. Otherwise an unknown isQualified
                        // means no access. With isQualified false, no passed survey and a
                        // surveyCode missing from completedSurveys, access is closed, while a null
                        // profileState leaves it open.
                        formatter.isQualified() -> false
                        else -> item.isQualified?.let { isQualified ->
                            // Qualified-only instruments are closed; others need their survey among the passed ones
                            profileState != null && !profileState.surveyPassed &&
                                (isQualified || item.surveyCode?.let { code -> !profileState.surveyDetails.completedSurveys.contains(code) } == true)
                        } ?: true
                    }
                )
            }.sortedWith(SelectionComparators.SELECTION_ORDER)
        )
    }

    selectionItem?.let {
        // replaceAll hands each entry to SelectionUpdater and stores what it returns.
        items.replaceAll(SelectionUpdater(selection = selectionItem))
    }

    mutableDetails.value = items
}
