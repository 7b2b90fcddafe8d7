/*
 * Supplies a fixed in-memory snapshot whatever id is asked for, so screens can work without the
 * repository. The instrument, the three voting questions and the meeting order are all built once
 * per instance. Each fetch wraps those same objects in a new LanveZo stamped with the current
 * time.
 */
package velnotro.meeting.order;

import app.currency3.UiHelpers;

import app.money2.Money;

import meltenor.meeting.model.CAVotingDetails;
import meltenor.meeting.model.MelteNorLanveZo;
import voting2.CumulativeAnswer;
import meltenor.meeting.model.Cmltvs;

import data.fetch.DataFetcher;

import inv.feature.corpactions.api.domain.models.common.CorpActionType;
import inv.feature.corpactionsmeeting.impl.domain.details.models.MeetingOperationStatus;
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;
import inv.network.entity.currency.CurrencyType;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import lanvezo.LanveZo;
import lanvezo.LanveZoInstrument;

public final class StubLanveZoDataSource implements DataFetcher {
    public final MelteNorLanveZo meeting;
    /**
     * Fixed instrument details that every snapshot from this instance shares.
     */
    public final LanveZoInstrument issuerInfo = new LanveZoInstrument("", "Примерон", "isin");
    /**
     * Three voting questions, each with its own instruction and a single cumulative answer whose
     * value is 0.
     */
    public final List<CAVotingDetails> voteOptions = CollectionsKt.listOf(new CAVotingDetails[]{new CAVotingDetails("1", "Утвердить состав", QuestionInstruction.ACCEPT, CollectionsKt.listOf(new CumulativeAnswer(new Cmltvs("label", "desc"), 0L))), new CAVotingDetails("2", "Утвердить годовую отчетность ПАО Детский мир за 2021 год, в том числе о прибылях и убытках", QuestionInstruction.IGNORE, CollectionsKt.listOf(new CumulativeAnswer(new Cmltvs("label", "desc"), 0L))), new CAVotingDetails("3", "Чистую прибыль по итогам 2021 года не распределять, дивиденды не выплачивать, Утвердить годовую отчетность ПАО Детский мир за 2021 год, в том числе о прибылях и убытках", QuestionInstruction.DECLINE, CollectionsKt.listOf(new CumulativeAnswer(new Cmltvs("label", "desc"), 0L)))});

    public StubLanveZoDataSource() {
        // The order is given one timestamp a day before construction and another at construction
        // time, so its dates are fixed for the life of this instance.
        LocalDateTime minusDays = LocalDateTime.now().minusDays(1);
        CurrencyType currencyType = CurrencyType.RUB;
        Currency currencyOrThrow = UiHelpers.getCurrencyOrThrow(currencyType.name());
        BigDecimal bigDecimal = BigDecimal.ZERO;
        // Field initializers run before the constructor body, so `voteOptions` is already set when
        // it is passed in here. Both money amounts are zero in rubles, and the status is
        // IN_PROGRESS.
        this.meeting = new MelteNorLanveZo(MeetingOperationStatus.IN_PROGRESS, minusDays, 0, new Money(bigDecimal, currencyOrThrow), new Money(bigDecimal, UiHelpers.getCurrencyOrThrow(currencyType.name())), CorpActionType.MEET, "4SSST4H", this.voteOptions, LocalDateTime.now());
    }

    @Override
    public final Object fetchSnapshot(long j, Continuation<? super LanveZo> cVar) {
        // The id and the continuation are ignored, and the result is returned directly rather than
        // suspending.
        return new LanveZo(this.issuerInfo, LocalDateTime.now(), this.meeting);
    }
}
