package velnotro.reports.mapping;

import app.clicks2.ResourceText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;

import conversion.Converter;

import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;

import viewstate2.VotingInstrumentViewState;

public final class ReportCountsMapper extends Converter<MelteNorMeetingDetails, VotingInstrumentViewState> {

    public ReportCountsMapper() {
    }

    /**
     * Builds the voting instrument header. The count shown is the total quantity over all
     * accounts.
     */
    public static VotingInstrumentViewState toReportCounts(MelteNorMeetingDetails melteNorMeetingDetails) {
        // Starts at zero, so a meeting with no accounts shows 0.
        BigDecimal totalVotes = BigDecimal.ZERO;
        Iterator<MeetingAccountEntity> iterator = melteNorMeetingDetails.accounts.iterator();
        while (iterator.hasNext()) {
            // A null quantity makes add throw NullPointerException.
            totalVotes = totalVotes.add(iterator.next().quantity);
        }
        // RoundingMode.DOWN makes formatting truncate the total toward zero instead of rounding it
        // half up.
        return new VotingInstrumentViewState(
                melteNorMeetingDetails.logoUrlSmall,
                melteNorMeetingDetails.companyName,
                melteNorMeetingDetails.classCode,
                new ResourceText.ResIdText(
                        R.string.corp_action_counts,
                        new Object[]{CommonUtils2.formatNumber(totalVotes, 0, 0, false, RoundingMode.DOWN, 6)}
                )
        );
    }

    @Override
    public VotingInstrumentViewState convert(MelteNorMeetingDetails argument) {
        return toReportCounts(argument);
    }
}
