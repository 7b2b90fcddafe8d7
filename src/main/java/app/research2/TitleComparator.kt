/*
 * Sorts selection items by title. A title whose trimmed first character is Cyrillic goes before
 * one whose first character is in 'A'..'z'. Other pairs use plain string order, and items with no
 * title go last.
 */
package app.research2

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState

/**
 * Orders items by title: Cyrillic titles go before Latin ones, items without a title go last.
 */
object TitleComparator : Comparator<ResearchCommentDetailsViewState.Selection.SelectionItem> {
    override fun compare(
        o1: ResearchCommentDetailsViewState.Selection.SelectionItem?,
        o2: ResearchCommentDetailsViewState.Selection.SelectionItem?
    ): Int {
        val title1 = o1?.title
        val title2 = o2?.title
        return when {
            title1 == null && title2 == null -> 0
            title1 == title2 -> 0
            // For example, "Банк" against "Apple" gives -1. A blank title has no first character,
            // so it falls to compareTo.
            title1 != null && title2 != null -> when {
                (title1.trim().firstOrNull() in '\u0410'..'\u044F') && (title2.trim().firstOrNull() in 'A'..'z') -> -1
                (title1.trim().firstOrNull() in 'A'..'z') && (title2.trim().firstOrNull() in '\u0410'..'\u044F') -> 1
                else -> title1.compareTo(title2)
            }
            // Only title2 is null here, so the item that has a title sorts first.
            title1 != null -> -1
            else -> 1
        }
    }
}
