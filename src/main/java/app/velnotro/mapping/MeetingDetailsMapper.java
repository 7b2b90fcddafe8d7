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
import meltenor.voting.model.CumulativeAnswerWithVotes;

/**
 * Maps a meeting-details response into MelteNorMeetingDetails. Nested lists are copied into new
 * lists in input order.
 */
public final class MeetingDetailsMapper extends Converter<MeetingDetailsResponse.MeetingDetailsResponseData, MelteNorMeetingDetails> {

    public final DateParser dateParser;
    public final PathResolver nameResolver;
    public final MeetingStatusConverter statusMapper;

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
        return new MelteNorMeetingDetails(
                input.id,
                CorpActionType.Companion.fromValue(input.type),
                input.title,
                nameResolver.pathToResName(input.instrument.logoPath),
                DateParser.parse(input.startDate),
                DateParser.parse(input.endDate),
                DateParser.parse(input.recordDate == null ? "" : input.recordDate),
                mapAccDetails(input.accounts),
                null,
                input.instrument.name,
                input.instrument.ticker,
                input.instrument.isin == null ? "" : input.instrument.isin,
                new Money(input.price.amount, Currency.getInstance(input.price.currency)),
                input.description,
                mapMeetingsDetails(input.caDetails),
                input.orders != null ? mapOrders(input.orders) : CollectionsKt.emptyList()
        );
    }

    /**
     * items is iterated directly, so it must not be null. An empty list yields an empty list.
     */
    private List<MeetingAccountEntity> mapAccDetails(List<VelnoTroAccountDetails> items) {
        List<MeetingAccountEntity> accounts = new ArrayList();
        for (VelnoTroAccountDetails item : items) {
            // Locale.ROOT keeps upper-casing independent of the device locale, so "try" becomes
            // "TRY" even under a Turkish locale.
            accounts.add(
                    new MeetingAccountEntity(
                            item.account,
                            item.amount,
                            item.selected,
                            item.currency.toUpperCase(Locale.ROOT)
                    )
            );
        }
        return accounts;
    }

    /**
     * Only voteType 1 maps to ONLINE. A value of 0, 2 or anything else maps to OFFLINE.
     */
    private CADetails mapMeetingsDetails(CaDetails items) {
        return new CADetails(items.voteType == 1 ? VoteType.ONLINE : VoteType.OFFLINE,
                mapResponse(items.questions)
        );
    }

    /**
     * A question with no answers keeps null rather than an empty list, so a missing list stays
     * distinguishable from an empty one. mapVotingDetails does the opposite.
     */
    private static List<MeetingDetails> mapResponse(List<MeetingDetailsRs> list) {
        List<MeetingDetails> mapped = new ArrayList();
        for (MeetingDetailsRs item : list) {
            String id = item.id;
            List<CmltvsRs> answersRs = item.answers;
            List<CumulativeAnswer> answers = null;
            if (answersRs != null) {
                ArrayList<CumulativeAnswer> answerList = new ArrayList<>();
                for (CmltvsRs itemRs : answersRs) {
                    answerList.add(
                            new CumulativeAnswer(
                                    itemRs.id,
                                    itemRs.text
                            )
                    );
                }
                answers = answerList;
            }
            mapped.add(
                    new MeetingDetails(
                            id,
                            item.text,
                            item.number,
                            answers
                    )
            );
        }
        return mapped;
    }

    /**
     * Each order's price and total need a known currency code. A null status is passed on as ""
     * before conversion.
     */
    private List<MelteNorLanveZo> mapOrders(List<OrderRs> orderList) {
        List<MelteNorLanveZo> orders = new ArrayList();
        for (OrderRs item : orderList) {
            // The timestamp is parsed as BigDecimal, so decimal and exponent forms are accepted.
            // longValue drops any fraction: "1.5E3" gives 1500 and "1500.9" gives 1500. A
            // non-numeric string throws NumberFormatException.
            orders.add(
                    new MelteNorLanveZo(
                            MeetingStatusConverter.toMeetingStatus(
                                    CorpOperationStatus.Companion.fromValue(
                                            item.status == null ? "" : item.status
                                    )
                            ),
                            DateParser.parse(item.date),
                            item.quantity,
                            new Money(item.price.amount, Currency.getInstance(item.price.currency)),
                            new Money(item.total.amount, Currency.getInstance(item.total.currency)),
                            CorpActionType.Companion.fromValue(item.type),
                            item.orderId,
                            mapVotingDetails(item.votingDetails),
                            CommonUtils2.toLocalDateTime(new BigDecimal(item.timestamp).longValue())
                    )
            );
        }
        return orders;
    }

    /**
     * list is iterated directly, and an order's votingDetails is passed in without a null check.
     */
    private List<CAVotingDetails> mapVotingDetails(List<CAVotingDetailsRs> list) {
        List<CAVotingDetails> voteDetails = new ArrayList();
        for (CAVotingDetailsRs itemRs : list) {
            String questionId = itemRs.questionId;
            String text = itemRs.text;
            QuestionInstruction instruction = QuestionInstruction.Companion.fromValue(itemRs.instruction);
            List<CACmltvsRs> votesRsList = itemRs.answers;
            List<CumulativeAnswerWithVotes> answers = null;
            if (votesRsList != null) {
                answers = new ArrayList<>();
                for (CACmltvsRs votesRs : votesRsList) {
                    answers.add(
                            new CumulativeAnswerWithVotes(
                                    new CumulativeAnswer(
                                            votesRs.id,
                                            votesRs.text
                                    ),
                                    votesRs.votes
                            )
                    );
                }
            }
            // A missing answer list becomes an empty list here, so CAVotingDetails never receives
            // null answers.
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
