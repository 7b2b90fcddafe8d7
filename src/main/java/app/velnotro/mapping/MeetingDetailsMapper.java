/*
 * Converts one meeting-details response into MelteNorMeetingDetails in a single convert call.
 * Simple fields are copied or normalized inline, while private helpers each build one nested part:
 * the account list, the voting block with its agenda items and answer options, and the order list
 * with per-question votes. Dates go through the static DateParser.parse, each price becomes Money
 * with a Currency looked up by its code, and type and status codes go through the fromValue
 * companions. Nothing is cached, so each call builds fresh objects.
 */
package app.velnotro.mapping;

import inv.feature.corpactions.api.domain.models.common.CorpActionType;
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CACmltvsRs;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CAVotingDetailsRs;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CaDetails;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CmltvsRs;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.VelnoTroAccountDetails;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsResponse;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsRs;
import inv.feature.corpactionsmeeting.impl.data.details.models.response.OrderRs;
import inv.feature.corpactionsmeeting.impl.domain.details.models.VoteType;
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import converter.Converter;

import app.money2.Money;
import app.time.DateParser;
import app.format3.PathResolver;
import velnotro.meeting2.MeetingStatusConverter;
import unnamed.CommonUtils2;

import meltenor.meeting.model.CADetails;
import meltenor.meeting.model.CAVotingDetails;
import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MelteNorLanveZo;
import voting2.CumulativeAnswer;
import meltenor.meeting.model.MeetingAccountEntity;
import meltenor.meeting.model.MeetingDetails;
import meltenor.meeting.model.Cmltvs;

/**
 * Maps a meeting-details response into MelteNorMeetingDetails. Nested lists are copied into new
 * lists in input order.
 */
public final class MeetingDetailsMapper extends Converter<MeetingDetailsResponse.MeetingDetailsResponseData, MelteNorMeetingDetails> {

    public final DateParser dateParser;
    public final PathResolver nameResolver;
    public final MeetingStatusConverter statusMapper;

    /**
     * Parameters arrive in a different order from the field declarations: name resolver first,
     * then date parser, then status converter.
     */
    public MeetingDetailsMapper(
            PathResolver nameResolver,
            DateParser dateParser,
            MeetingStatusConverter statusMapper
    ) {
        this.dateParser = dateParser;
        this.nameResolver = nameResolver;
        this.statusMapper = statusMapper;
    }

    @Override
    public final MelteNorMeetingDetails convert(MeetingDetailsResponse.MeetingDetailsResponseData input) {
        // Nulls are softened only in three places: a missing fixing date or class code becomes an
        // empty string, and missing orders become an empty list; the ninth argument is always
        // null. Instrument, price, account details and CA details are dereferenced directly, so a
        // null there throws NullPointerException, and Currency.getInstance throws
        // IllegalArgumentException for a code that is not a supported ISO 4217 currency.
        return new MelteNorMeetingDetails(
                input.getId(),
                CorpActionType.Companion.fromValue(input.getType()),
                input.getReference(),
                nameResolver.format(input.getInstrument().getLogoUrlSmall()),
                DateParser.parse(input.getExecutionDate()),
                DateParser.parse(input.getDepoDate()),
                DateParser.parse(input.getFixingDate() == null ? "" : input.getFixingDate()),
                mapAccDetails(input.getAccountDetails()),
                null,
                input.getInstrument().getCompanyName(),
                input.getInstrument().getIsin(),
                input.getInstrument().getClassCode() == null ? "" : input.getInstrument().getClassCode(),
                new Money(input.getPrice().price, Currency.getInstance(input.getPrice().currencyCode)),
                input.getText(),
                mapMeetingsDetails(input.getCaDetails()),
                input.getOrders() != null ? mapOrders(input.getOrders()) : CollectionsKt.emptyList()
        );
    }

    /**
     * Uppercasing with Locale.ROOT keeps the result independent of the device locale, so "ab12"
     * always becomes "AB12", even under a Turkish locale where a default-locale uppercase would
     * turn i into a dotted capital İ; number, balance and sufficiency pass through unchanged.
     */
    private List<MeetingAccountEntity> mapAccDetails(List<VelnoTroAccountDetails> items) {
        List<MeetingAccountEntity> accounts = new ArrayList();
        for (VelnoTroAccountDetails item : items) {
            accounts.add(
                    new MeetingAccountEntity(
                            item.getNumber(),
                            item.getAgreementNumber().toUpperCase(Locale.ROOT),
                            item.getBalance(),
                            item.getSufficiency()
                    )
            );
        }
        return accounts;
    }

    /**
     * Only vote type 1 means online voting; 0, 2 or any other code falls to OFFLINE, so a code the
     * mapper does not know is treated as offline.
     */
    private CADetails mapMeetingsDetails(CaDetails items) {
        return new CADetails(items.getVoteType() == 1 ? VoteType.ONLINE : VoteType.OFFLINE,
                mapResponse(items.getMeetingDetails())
        );
    }

    /**
     * Each agenda item keeps its label as id, and its description and getMltplcFctr value pass
     * through unchanged. A null answer list stays null in MeetingDetails rather than becoming an
     * empty list, unlike in mapVotingDetails, so consumers must check for null.
     */
    private static List<MeetingDetails> mapResponse(List<MeetingDetailsRs> list) {
        List<MeetingDetails> mapped = new ArrayList();
        for (MeetingDetailsRs item : list) {
            String id = item.getLabel();
            List<CmltvsRs> answersRs = item.getCmltvs();
            List<Cmltvs> answers = null;
            if (answersRs != null) {
                ArrayList<Cmltvs> answerList = new ArrayList<>();
                for (CmltvsRs itemRs : answersRs) {
                    answerList.add(
                            new Cmltvs(
                                    itemRs.getLabel(),
                                    itemRs.getDesc()
                            )
                    );
                }
                answers = answerList;
            }
            mapped.add(
                    new MeetingDetails(
                            id,
                            item.getDesc(),
                            item.getMltplcFctr(),
                            answers
                    )
            );
        }
        return mapped;
    }

    /**
     * A null general status is replaced with an empty string before
     * CorpOperationStatus.fromGeneralStatus, and that result is then translated into a meeting
     * status. Cancellation and participation amounts each carry their own currency. timeHappened
     * goes through BigDecimal and longValue, which drops any fraction, so 1712.9 becomes 1712
     * before toLocalDateTime.
     */
    private List<MelteNorLanveZo> mapOrders(List<OrderRs> orderList) {
        List<MelteNorLanveZo> orders = new ArrayList();
        for (OrderRs item : orderList) {
            orders.add(
                    new MelteNorLanveZo(
                            MeetingStatusConverter.toMeetingStatus(
                                    CorpOperationStatus.fromGeneralStatus(
                                            item.getGeneralStatus() == null ? "" : item.getGeneralStatus()
                                    )
                            ),
                            DateParser.parse(item.getOrderDate()),
                            item.getOrderId(),
                            new Money(item.getCancellation().price, Currency.getInstance(item.getCancellation().currencyCode)),
                            new Money(item.getParticipation().price, Currency.getInstance(item.getParticipation().currencyCode)),
                            CorpActionType.Companion.fromValue(item.getOrderType()),
                            item.getAgreementNumber(),
                            mapVotingDetails(item.getCaVotingDetails()),
                            CommonUtils2.toLocalDateTime(new BigDecimal(item.getTimeHappened()).longValue())
                    )
            );
        }
        return orders;
    }

    /**
     * Each question keeps its label as id and its description as text, and its instruction code is
     * resolved through QuestionInstruction.Companion.fromValue. Every answer pairs a Cmltvs built
     * from the option's label and description with that option's vote count.
     */
    private List<CAVotingDetails> mapVotingDetails(List<CAVotingDetailsRs> list) {
        List<CAVotingDetails> voteDetails = new ArrayList();
        for (CAVotingDetailsRs itemRs : list) {
            String questionId = itemRs.getLabel();
            String text = itemRs.getDesc();
            QuestionInstruction instruction = QuestionInstruction.Companion.fromValue(itemRs.getInstr());
            List<CACmltvsRs> votesRsList = itemRs.getCmltvs();
            List<CumulativeAnswer> answers = null;
            if (votesRsList != null) {
                answers = new ArrayList<>();
                for (CACmltvsRs votesRs : votesRsList) {
                    answers.add(
                            new CumulativeAnswer(
                                    new Cmltvs(
                                            votesRs.getLabel(),
                                            votesRs.getDesc()
                                    ),
                                    votesRs.getVotes()
                            )
                    );
                }
            }
            // Unlike in mapResponse, a missing answer list becomes an empty list here, so every
            // CAVotingDetails receives a non-null answers list.
            if (answers == null) {
                answers = CollectionsKt.emptyList();
            }
            voteDetails.add(
                    new CAVotingDetails(
                            questionId,
                            text,
                            instruction,
                            answers
                    )
            );
        }
        return voteDetails;
    }
}
