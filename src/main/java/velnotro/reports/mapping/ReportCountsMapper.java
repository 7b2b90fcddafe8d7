/*
 * Builds the voting-instrument view state for a meeting: logo, company name and class code are
 * copied from the details, and the text is the corp_action_counts string resource filled with the
 * summed balance of all the meeting's accounts. convert delegates to toReportCounts.
 */
package velnotro.reports.mapping;

import app.clicks2.ResourceText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;

import converter.Converter;

import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;

import viewstate2.VotingInstrumentViewState;

public final class ReportCountsMapper extends Converter<MelteNorMeetingDetails, VotingInstrumentViewState> {

    public ReportCountsMapper() {
    }

    public VotingInstrumentViewState toReportCounts(MelteNorMeetingDetails melteNorMeetingDetails) {
        // Starting at zero means an empty account list yields a count of 0.
        BigDecimal totalVotes = BigDecimal.ZERO;
        Iterator<MeetingAccountEntity> iterator = melteNorMeetingDetails.getAccountDetails().iterator();
        while (iterator.hasNext()) {
            // Balances are summed as BigDecimal, so the total keeps full precision and cannot
            // overflow.
            totalVotes = totalVotes.add(iterator.next().getBalance());
        }
        return new VotingInstrumentViewState(
                melteNorMeetingDetails.getLogoUrlSmall(),
                melteNorMeetingDetails.getCompanyName(),
                melteNorMeetingDetails.getClassCode(),
                new ResourceText.ResIdText(
                        R.string.corp_action_counts,
                        new Object[]{CommonUtils2.formatNumber(totalVotes, 0, 0, true, RoundingMode.DOWN)}
                )
        );
    }

    @Override
    public VotingInstrumentViewState convert(MelteNorMeetingDetails argument) {
        return toReportCounts(argument);
    }
}
