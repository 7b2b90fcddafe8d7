/*
 * Orders selection items by status first and falls back to TitleComparator only when
 * SelectionStatusComparator returns 0.
 */
package app.research2;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SelectionComparators {
    public static final Comparator<ResearchCommentDetailsViewState.Selection.SelectionItem> SELECTION_ORDER = ComparisonsKt.then(SelectionStatusComparator.INSTANCE, TitleComparator.INSTANCE);
}
