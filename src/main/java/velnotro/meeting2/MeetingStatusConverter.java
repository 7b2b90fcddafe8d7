/*
 * Converts a corporate-action operation status into a meeting operation status, both through the
 * static toMeetingStatus and through the convert override, which delegates to it.
 */
package velnotro.meeting2;

import converter.Converter;

import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus;
import inv.feature.corpactionsmeeting.impl.domain.details.models.MeetingOperationStatus;

import kotlin.NoWhenBranchMatchedException;

public final class MeetingStatusConverter extends Converter<CorpOperationStatus, MeetingOperationStatus> {

    public MeetingStatusConverter() {
    }

    public static MeetingOperationStatus toMeetingStatus(CorpOperationStatus corpOperationStatus) {
        // Mapped by the declaration order of CorpOperationStatus.
        switch (corpOperationStatus.ordinal()) {
            // The first constant is rejected with IllegalStateException instead of being mapped.
            case 0:
                throw new IllegalStateException("unknown status".toString());
            case 1:
            case 2:
                return MeetingOperationStatus.EXECUTED;
            case 3:
            case 4:
            case 6:
                return MeetingOperationStatus.IN_PROGRESS;
            case 5:
            case 7:
                return MeetingOperationStatus.CANCELED;
            // An ordinal beyond the handled ones throws, so a constant added to
            // CorpOperationStatus needs a case here; reordering that enum would change the mapping
            // without any error.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public MeetingOperationStatus convert(CorpOperationStatus argument) {
        return toMeetingStatus(argument);
    }
}
