/*
 * Maps each CorpOperationStatus to an OperationHistoryItem.Status.
 */
package app.velnotro.status;

import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus;
import inv.network.entity.portfolio.OperationHistoryItem;

import kotlin.NoWhenBranchMatchedException;

public final class CorpOperationStatusMapper {
    public static final OperationHistoryItem.Status toHistoryStatus(CorpOperationStatus corpOperationStatus) {
        // The switch keys on ordinal(), so the result depends on the order in which
        // CorpOperationStatus declares its constants: ordinal 0 gives UNKNOWN and ordinal 7 gives
        // CANCELED. Adding or reordering constants shifts the mapping, and an ordinal above 7
        // reaches the default and throws NoWhenBranchMatchedException.
        switch (corpOperationStatus.ordinal()) {
            case 0:
                return OperationHistoryItem.Status.UNKNOWN;
            case 1:
                return OperationHistoryItem.Status.EXECUTED;
            case 2:
                return OperationHistoryItem.Status.PARTIALLY_EXECUTED;
            case 3:
                return OperationHistoryItem.Status.ACCEPTED;
            case 4:
                return OperationHistoryItem.Status.CANCELLING;
            case 5:
                return OperationHistoryItem.Status.REJECTED;
            case 6:
                return OperationHistoryItem.Status.IN_PROGRESS;
            case 7:
                return OperationHistoryItem.Status.CANCELED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
