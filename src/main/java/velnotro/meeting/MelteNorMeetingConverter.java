package velnotro.meeting;

import app.currency3.UiHelpers;
import app.format3.PathResolver;
import app.money2.Money;
import app.time.DateParser;

import meltenor.meeting.model.CAVotingDetails;
import meltenor.meeting.model.MelteNorLanveZo;
import voting2.CumulativeAnswer;
import meltenor.meeting.votes.CumulativeAnswerVotes;

import velnotro.meeting2.MeetingStatusConverter;

import converter.Converter;

import inv.feature.velnotro.api.data.models.VelnoTroPrice;
import inv.feature.corpactions.api.domain.models.common.CorpActionType;
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CACmltvsRs;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CAVotingDetailsRs;
import inv.feature.corpactionsmeeting.impl.data.history.models.response.LanveZoResponse;
import inv.feature.corpactionsmeeting.impl.domain.details.models.MeetingOperationStatus;
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import lanvezo.LanveZo;
import lanvezo.LanveZoInstrument;

import unnamed.CommonUtils2;

/**
 * Maps a meeting order response to a LanveZo, with its instrument, dates, prices and voting
 * questions.
 */
public final class MelteNorMeetingConverter extends Converter<LanveZoResponse.LanveZoResponseData, LanveZo> {
    public final DateParser dateMapper;
    public final MeetingStatusConverter statusMapper;
    public final PathResolver nameResolver;

    public MelteNorMeetingConverter(PathResolver pathResolver, DateParser dateParser, MeetingStatusConverter meetingStatusConverter) {
        this.dateMapper = dateParser;
        this.statusMapper = meetingStatusConverter;
        this.nameResolver = pathResolver;
    }

    @Override
    public final LanveZo convert(LanveZoResponse.LanveZoResponseData entity) {
        // Only the ticker goes through the resolver; the name and ISIN are taken as received.
        LanveZoInstrument lanveZoInstrument = new LanveZoInstrument(this.nameResolver.resolve(entity.instrument.ticker), entity.instrument.name, entity.isin);
        LocalDateTime caDate = DateParser.parse(entity.caDate);
        CorpOperationStatus generalStatus = CorpOperationStatus.Companion.fromValue(entity.generalStatus);
        // The meeting status is derived from the general operation status. It is not read from a
        // separate field.
        MeetingOperationStatus meetingOperationStatus = MeetingStatusConverter.toMeetingStatus(generalStatus);
        LocalDateTime orderDate = DateParser.parse(entity.orderDate);
        int orderId = entity.orderId;
        VelnoTroPrice cancellationPrice = entity.cancellation;
        Money cancellation = new Money(cancellationPrice.price, UiHelpers.getCurrencyOrThrow(cancellationPrice.currencyCode));
        VelnoTroPrice participationPrice = entity.participation;
        Money participation = new Money(participationPrice.price, UiHelpers.getCurrencyOrThrow(participationPrice.currencyCode));
        CorpActionType orderType = CorpActionType.Companion.fromValue(entity.orderType);
        String agreementNumber = entity.agreementNumber;
        Iterable votingDetails = entity.caVotingDetails;
        int size = CollectionsKt.h(votingDetails);
        ArrayList questions = new ArrayList(size);
        Iterator it = votingDetails.iterator();
        while (it.hasNext()) {
            CAVotingDetailsRs details = (CAVotingDetailsRs) it.next();
            String label = details.label;
            QuestionInstruction instruction = QuestionInstruction.Companion.fromValue(details.instr);
            Iterable cumulatives = details.cmltvs;
            List answers;
            // A null cmltvs list gives an empty answer list, so every question has a non-null
            // answer list. Answers keep the response order.
            if (cumulatives != null) {
                ArrayList answerList = new ArrayList(CollectionsKt.h(cumulatives));
                Iterator answerIterator = cumulatives.iterator();
                while (answerIterator.hasNext()) {
                    CACmltvsRs cumulative = (CACmltvsRs) answerIterator.next();
                    answerList.add(new CumulativeAnswerVotes(new CumulativeAnswer(cumulative.label, cumulative.desc), cumulative.votes));
                }
                answers = answerList;
            } else {
                answers = null;
            }
            if (answers == null) {
                answers = CollectionsKt.emptyList();
            }
            questions.add(new CAVotingDetails(label, details.desc, instruction, answers));
        }
        // longValue drops any fractional part, so 12.9 becomes 12. A value BigDecimal cannot parse
        // throws NumberFormatException and fails the whole conversion.
        return new LanveZo(lanveZoInstrument, caDate, new MelteNorLanveZo(meetingOperationStatus, orderDate, orderId, cancellation, participation, orderType, agreementNumber, questions, CommonUtils2.toLocalDateTime(new BigDecimal(entity.timeHappened).longValue())));
    }
}
