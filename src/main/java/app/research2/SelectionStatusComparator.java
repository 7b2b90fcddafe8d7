/*
 * Comparator that ranks selection items by status alone, treating a null item like an item whose
 * status is null.
 */
package app.research2;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import java.util.Comparator;

public final class SelectionStatusComparator implements Comparator {

    public static final SelectionStatusComparator INSTANCE = new SelectionStatusComparator();

    // Items with a status come before items without one; NEW comes before DELETE.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ResearchCommentDetailsViewState.Selection.SelectionItem first = (ResearchCommentDetailsViewState.Selection.SelectionItem) obj;
        ResearchCommentDetailsViewState.Selection.SelectionItem second = (ResearchCommentDetailsViewState.Selection.SelectionItem) obj2;
        ResearchCommentDetailsViewState.Selection.Status firstStatus = null;
        ResearchCommentDetailsViewState.Selection.Status secondStatus = null;
        if (first != null) {
            firstStatus = first.status;
        }
        if (second != null) {
            secondStatus = second.status;
        }
        // Equal statuses, including both null, tie, which leaves the order to any following
        // comparator.
        if ((firstStatus == null && secondStatus == null) || firstStatus == secondStatus) {
            return 0;
        }
        // The result is 1 (first sorts later) when the first status is null, or for any pair other
        // than NEW then DELETE. For example, NEW vs null gives -1, null vs DELETE gives 1, and
        // DELETE vs NEW gives 1.
        return (firstStatus == null || (secondStatus != null && (firstStatus != ResearchCommentDetailsViewState.Selection.Status.NEW || secondStatus != ResearchCommentDetailsViewState.Selection.Status.DELETE))) ? 1 : -1;
    }
}
