/*
 * Maps the numeric status code of an IPO cancel-order response onto the operation history status.
 */
package app.mapper;

import inv.feature.ipo.info.api.data.models.IpoCancelOrderResponse;
import inv.network.entity.portfolio.OperationHistoryItem.Status;

public final class IpoCancelStatusMapper {
    public static final Status toStatus(IpoCancelOrderResponse ipoCancelOrderResponse) {
        // 1 gives IN_PROGRESS, 2 gives ACCEPTED, 3 gives EXECUTED and 7 gives CANCELED; any other
        // code, say 5, gives UNKNOWN.
        int i = ipoCancelOrderResponse.getIpoCancelOrder().getStatus().getCode();
        if (i == 1) {
            return Status.IN_PROGRESS;
        }
        if (i == 2) {
            return Status.ACCEPTED;
        }
        if (i != 3) {
            return i != 7 ? Status.UNKNOWN : Status.CANCELED;
        }
        return Status.EXECUTED;
    }
}
