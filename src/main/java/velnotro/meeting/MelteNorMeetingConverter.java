/*
 * Reads a meeting order response in one pass. It builds the instrument with a resolved logo path
 * and parses the CA and order dates with DateParser.parse. It turns the general status into a
 * CorpOperationStatus and then a MeetingOperationStatus, and wraps the cancellation and
 * participation prices in Money with currencies looked up by code. Each voting detail becomes a
 * CAVotingDetails whose answers come from its cumulative entries, and everything is assembled into
 * a MelteNorLanveZo nested in the returned LanveZo.
 */
package velnotro.meeting;

import app.currency3.UiHelpers;
import app.format3.PathResolver;
import app.money2.Money;
import app.time.DateParser;

import meltenor.meeting.model.CAVotingDetails;
import meltenor.meeting.model.MelteNorLanveZo;
import voting2.CumulativeAnswer;
import meltenor.meeting.model.Cmltvs;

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
        // Only the logo path goes through the resolver; the name and ISIN are taken as received.
        LanveZoInstrument lanveZoInstrument = new LanveZoInstrument(this.nameResolver.resolve(entity.getInstrument().getLogoUrlSmall()), entity.getInstrument().getCompanyName(), entity.getIsin());
        LocalDateTime caDate = DateParser.parse(entity.getCaDate());
        CorpOperationStatus generalStatus = CorpOperationStatus.Companion.fromGeneralStatus(entity.getGeneralStatus());
        // Status mapping takes two steps: the raw general status is first read as a
        // CorpOperationStatus, which MeetingStatusConverter then maps to the meeting status.
        MeetingOperationStatus meetingOperationStatus = MeetingStatusConverter.toMeetingStatus(generalStatus);
        LocalDateTime orderDate = DateParser.parse(entity.getOrderDate());
        int orderId = entity.getOrderId();
        VelnoTroPrice cancellationPrice = entity.getCancellation();
        // Both prices keep the amount as received; only the currency code is looked up, through
        // UiHelpers.getCurrencyOrThrow.
        Money cancellation = new Money(cancellationPrice.price, UiHelpers.getCurrencyOrThrow(cancellationPrice.currencyCode));
        VelnoTroPrice participationPrice = entity.getParticipation();
        Money participation = new Money(participationPrice.price, UiHelpers.getCurrencyOrThrow(participationPrice.currencyCode));
        CorpActionType orderType = CorpActionType.Companion.fromValue(entity.getOrderType());
        String agreementNumber = entity.getAgreementNumber();
        Iterable votingDetails = entity.getCaVotingDetails();
        // Presizes the list to the number of voting details when they form a Collection, or to 10
        // for any other Iterable; the list still grows past that as needed.
        int size = CollectionsKt.collectionSizeOrDefault(votingDetails, 10);
        ArrayList questions = new ArrayList(size);
        Iterator it = votingDetails.iterator();
        while (it.hasNext()) {
            CAVotingDetailsRs details = (CAVotingDetailsRs) it.next();
            String label = details.getLabel();
            QuestionInstruction instruction = QuestionInstruction.Companion.fromValue(details.getInstr());
            Iterable cumulatives = details.getCmltvs();
            List answers;
            // A null cumulative list and an empty one both end as an empty answer list, so
            // CAVotingDetails never receives null answers.
            if (cumulatives != null) {
                ArrayList answerList = new ArrayList(CollectionsKt.collectionSizeOrDefault(cumulatives, 10));
                Iterator answerIterator = cumulatives.iterator();
                while (answerIterator.hasNext()) {
                    CACmltvsRs cumulative = (CACmltvsRs) answerIterator.next();
                    // Each cumulative entry becomes its label and description, wrapped as Cmltvs,
                    // together with its votes.
                    answerList.add(new CumulativeAnswer(new Cmltvs(cumulative.getLabel(), cumulative.getDesc()), cumulative.getVotes()));
                }
                answers = answerList;
            } else {
                answers = null;
            }
            if (answers == null) {
                answers = CollectionsKt.emptyList();
            }
            // Questions keep the order of the response's voting details.
            questions.add(new CAVotingDetails(label, details.getDesc(), instruction, answers));
        }
        // timeHappened is read through BigDecimal and cut to a whole number by longValue, so 12.7
        // becomes 12 before CommonUtils2 turns it into a LocalDateTime.
        return new LanveZo(lanveZoInstrument, caDate, new MelteNorLanveZo(meetingOperationStatus, orderDate, orderId, cancellation, participation, orderType, agreementNumber, questions, CommonUtils2.toLocalDateTime(new BigDecimal(entity.getTimeHappened()).longValue())));
    }
}
