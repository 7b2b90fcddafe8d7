/*
 * Serves fixed, hard-coded instrument data through the InstrumentRepository methods instead of
 * querying any source. Each method returns its value directly and never touches the Continuation.
 * In Kotlin's coroutine calling convention, that means every call completes at once rather than
 * suspending. The lookup methods each build a new InstrumentDetail with the same field values and
 * differ only in the InstrumentId. The market-data calls produce one InstrumentMarketData, while
 * the save, delete and bulk static-data calls return empty lists.
 */
package instruments.stub;

import instrument.InstrumentId;
import instrument.InstrumentRef;
import app.instrument.InstrumentTypeInfo;

import inv.network.apollo.type.InstrumentMainType;
import inv.network.entity.enums.InstrumentType;
import inv.feature.instrument.core.domain.model.SettlementType;
import inv.util.instruments.MarketType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.analytics11.InstrumentRepository;

import app.instrument4.InstrumentDetail;
import app.instrument4.InstrumentMarketData;
import app.instrument4.InstrumentStaticData;
import app.instrument4.MarketData;

public final class StubInstrumentService implements InstrumentRepository {
    @Override
    public final Object resolveAccount(String ticker, String classCode, Continuation<? super InstrumentDetail> continuation) {
        InstrumentId id = new InstrumentId(ticker, classCode);
        // This is the only lookup that uses its arguments: the InstrumentId carries the caller's
        // ticker and classCode, and every other field matches queryByIds and findById.
        return new InstrumentDetail("190", id, "Газпром", "Газпром", "", "", new InstrumentTypeInfo(InstrumentType.CURRENCY, InstrumentMainType.CURRENCY), true, MarketType.FOND, false, "", 10, BigDecimal.ONE, "RUB", "MOEX", SettlementType.T2, "RUB", "RU123456", "RU", "IT", "1234", "RUB", BigDecimal.TEN, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, false);
    }

    @Override
    public final Object mapEntries(List<InstrumentId> ticker, Continuation<? super List<MarketData>> continuation) {
        // Returns an empty list whatever ids are passed, so callers never receive market data
        // here.
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object mapItems(List<InstrumentRef> ticker, Continuation<? super List<InstrumentMarketData>> continuation) {
        // Returns one element regardless of how many refs are given, even for an empty list. A few
        // numeric fields differ from the element that watchItems emits.
        return CollectionsKt.listOf(new InstrumentMarketData("TEST", "TEST", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.TEN, BigDecimal.ONE, Currency.getInstance("RUB"), "", new InstrumentMarketData.BondData(BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "", BigDecimal.ZERO), BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, 0L, 0L, BigDecimal.ONE, 0L, BigDecimal.ONE, BigDecimal.TEN, BigDecimal.TEN, 0L, 1L, 1L, 1L, 1L, BigDecimal.ZERO, 0L));
    }

    @Override
    public final Object saveAll(ArrayList arrayList, Continuation continuation) {
        // Returns an empty list and never reads the passed list.
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object deleteAll(ArrayList arrayList, Continuation continuation) {
        // Behaves like saveAll: the argument is not read and the result is an empty list.
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object queryByIds(List<String> arrayList, List<String> list, Continuation<? super InstrumentDetail> continuation) {
        // Both id lists are ignored, and the InstrumentId is built from the literal strings
        // "ticker" and "classCode" rather than from the arguments.
        return new InstrumentDetail("190", new InstrumentId("ticker", "classCode"), "Газпром", "Газпром", "", "", new InstrumentTypeInfo(InstrumentType.CURRENCY, InstrumentMainType.CURRENCY), true, MarketType.FOND, false, "", 10, BigDecimal.ONE, "RUB", "MOEX", SettlementType.T2, "RUB", "RU123456", "RU", "IT", "1234", "RUB", BigDecimal.TEN, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, false);
    }

    @Override
    public final Object mapSummaries(List<InstrumentId> ticker, Continuation<? super List<InstrumentStaticData>> continuation) {
        // Returns an empty list regardless of input, so no static data is ever available from this
        // source.
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object findById(String ticker, Continuation<? super InstrumentDetail> continuation) {
        // The ticker argument is unused, and the id is always built as ("Test", "Test").
        InstrumentDetail instrument = new InstrumentDetail("190", new InstrumentId("Test", "Test"), "Газпром", "Газпром", "", "", new InstrumentTypeInfo(InstrumentType.CURRENCY, InstrumentMainType.CURRENCY), true, MarketType.FOND, false, "", 10, BigDecimal.ONE, "RUB", "MOEX", SettlementType.T2, "RUB", "RU123456", "RU", "IT", "1234", "RUB", BigDecimal.TEN, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, false);
        return instrument;
    }

    @Override
    public final Object watchItems(List<InstrumentRef> ticker, Continuation<? super Flow<? extends List<InstrumentMarketData>>> continuation) {
        // Wraps a single list in a flow that emits once and then completes, so collectors get one
        // snapshot and no later updates.
        return FlowKt.flowOf(CollectionsKt.listOf(new InstrumentMarketData("TEST", "TEST", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.TEN, BigDecimal.ONE, Currency.getInstance("RUB"), "", new InstrumentMarketData.BondData(BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "", BigDecimal.ZERO), BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, 0L, 1L, BigDecimal.ONE, 0L, BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ZERO, 0L, 1L, 1L, 1L, 1L, BigDecimal.ZERO, 0L)));
    }
}
