/*
 * Turns a selection dynamic-data response into a set of SolleVelDynamicData, checking each
 * instrument and each of its market-data entries along the way. toDynamicData walks the
 * instruments, requires a ticker and class code, and hands each market-data list to
 * toMarketDataList. toMarketDataList dispatches on systemName and uses the require helpers for
 * mandatory fields. Bad entries and bad instruments are logged through Logger2.root and dropped
 * instead of failing the whole call; only empty input or an all-invalid result throws
 * IllegalArgumentException. convert is the Converter entry point and delegates to toDynamicData.
 */
package apollo.json.helper;

import kotlin.jvm.internal.Intrinsics;


import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.CurrentPrice;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.DD;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.PE;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.PotentialGrowth;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.TargetPrice;
import inv.feature.infoservice.sollevel.impl.data.model.SolleVelMarketDataResponse;
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionDynamicDataResponse;
import inv.feature.infoservice.sollevel.impl.data.model.InstrumentDynamicDataResponse;
import inv.network.entity.currency.CurrencyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import converter.Converter;

import logging.Logger2;
import androidx.activity.f_2;
import androidx.activity.r_2;

public final class SolleVelDynamicDataMapper extends Converter {
    /**
     * Maps the whole response and returns a non-empty set, or throws IllegalArgumentException when
     * there is nothing to map or nothing valid survives. Each instrument is mapped inside its own
     * try, so one failure never stops the loop.
     */
    public static Set<SolleVelDynamicData> toDynamicData(final GetSelectionDynamicDataResponse getSelectionDynamicDataResponse) throws IllegalArgumentException {
        final List<InstrumentDynamicDataResponse> instruments;
        if (getSelectionDynamicDataResponse != null) {
            instruments = getSelectionDynamicDataResponse.getInstruments();
        }
        else {
            instruments = null;
        }
        // A null response, a null list and an empty list all lead to the same exception below,
        // differing only in its message.
        final boolean isEmpty = instruments == null || instruments.isEmpty();
        Iterable<InstrumentDynamicDataResponse> validInstruments;
        if (isEmpty) {
            validInstruments = null;
        }
        else {
            validInstruments = instruments;
        }
        if (validInstruments == null) {
            String str = "SelectionDynamicData contains no instruments!";
            // The message tells a missing list (null response or null instruments) apart from one
            // that was sent but is empty.
            if (instruments != null) {
                str = "SelectionDynamicData instrument list is empty!";
            }
            throw new IllegalArgumentException(str.toString());
        }
        final ArrayList<SolleVelDynamicData> list = new ArrayList<SolleVelDynamicData>();
        // For each instrument, result ends up holding either the mapped SolleVelDynamicData or the
        // Throwable that stopped it, so logging and filtering happen in one place after the try.
        for (final InstrumentDynamicDataResponse instrumentDynamicDataResponse : validInstruments) {
            Object result;
            try {
                final String ticker = instrumentDynamicDataResponse.getTicker();
                // Blank counts as missing: a ticker made only of spaces is rejected like a null
                // one, but with a different message.
                final String validTicker = (ticker != null && !StringsKt.isBlank(ticker)) ? ticker : null;
                if (validTicker == null) {
                    throw new IllegalArgumentException(((ticker != null) ? "Instrument \"ticker\" is blank or empty!" : "Instrument must specify \"ticker: String!\" attribute!").toString());
                }
                final String classCode = instrumentDynamicDataResponse.getClassCode();
                final String validClassCode = (classCode != null && !StringsKt.isBlank(classCode)) ? classCode : null;
                if (validClassCode == null) {
                    throw new IllegalArgumentException(((classCode != null) ? "Instrument \"classCode\" is blank or empty!" : "Instrument must specify \"classCode: String!\" attribute!").toString());
                }
                // toMarketDataList throws when the instrument has no usable market data, which
                // drops the whole instrument here instead of yielding one with an empty list.
                result = (new SolleVelDynamicData(validTicker, validClassCode, toMarketDataList(validTicker, validClassCode, instrumentDynamicDataResponse.getMarketData())));
            }
            catch (Throwable e) {
                // Any Throwable is captured and turned into a skipped instrument, including a
                // NullPointerException from a null list element.
                result = e;
            }
            // Invalid instruments are logged and skipped
            final Throwable exceptionOrNull = (result instanceof Throwable ? (Throwable) result : null);
            // An exception with a null message is skipped silently; only non-null messages reach
            // the log.
            if (exceptionOrNull != null) {
                final String message = exceptionOrNull.getMessage();
                if (message != null) {
                    Logger2.root.log(message);
                }
            }
            // Clearing the failure to null lets the cast below succeed and lets the null check
            // drop the instrument.
            if ((result instanceof Throwable)) {
                result = null;
            }
            final SolleVelDynamicData element = (SolleVelDynamicData) result;
            if (element != null) {
                list.add(element);
            }
        }
        // Converting to a set collapses instruments that are equal by SolleVelDynamicData.equals,
        // so two identical entries yield one element.
        final Set<SolleVelDynamicData> set = CollectionsKt.toSet(list);
        // This is checked after mapping. For example, three instruments that all lack a classCode
        // pass the earlier emptiness check but end here.
        if (set.isEmpty()) {
            throw new IllegalArgumentException("SelectionDynamicData contains no valid instruments!");
        }
        return set;
    }

    /**
     * Requires a non-blank currency code for price entries; systemName, ticker and classCode serve
     * only to build the error message. The checked string is handed untrimmed to
     * CurrencyType.Companion.of.
     */
    public static CurrencyType requireCurrency(final String currency, final String systemName, final String ticker, final String classCode) throws IllegalArgumentException {
        final String validCurrency = (currency != null && !StringsKt.isBlank(currency)) ? currency : null;
        if (validCurrency == null) {
            final String message;
            if (currency != null) {
                message = "Instrument \"" + ticker + "\" \"" + classCode + "\" market data (\"" + systemName + "\") \"currency\" is blank or empty!";
            }
            else {
                message = "Instrument \"" + ticker + "\" \"" + classCode + "\" MarketData (\"" + systemName + "\") object must specify \"currency: String!\" attribute!";
            }
            throw new IllegalArgumentException(message.toString());
        }
        return CurrencyType.Companion.of(validCurrency);
    }

    /**
     * Unboxes the nullable flag and throws IllegalArgumentException when it is absent; both true
     * and false are accepted.
     */
    public static boolean requireIsEstimate(final String systemName, final String ticker, final String classCode, final Boolean isEstimate) throws IllegalArgumentException {
        if (isEstimate == null) {
            final String message = "Instrument \"" + ticker + "\" \"" + classCode + "\" market data (\"" + systemName + "\") object must specify \"isEstimate: Boolean!\" attribute!";
            throw new IllegalArgumentException(message.toString());
        }
        return isEstimate;
    }

    /**
     * Maps one instrument's market-data responses into domain objects and returns a non-empty
     * list, or throws IllegalArgumentException. ticker and classCode are already checked by the
     * caller and appear only in messages. As in toDynamicData, each entry is mapped in its own try
     * so one bad entry does not stop the rest.
     */
    public static ArrayList<SolleVelMarketData> toMarketDataList(final String ticker, final String classCode, final List<SolleVelMarketDataResponse> list) throws IllegalArgumentException {
        final Iterable<SolleVelMarketDataResponse> iterable;
        if (list != null && !list.isEmpty()) {
            iterable = list;
        }
        else {
            iterable = null;
        }
        if (iterable == null) {
            String s;
            if (list != null) {
                s = "Instrument \"" + ticker + "\" \"" + classCode + "\" \"marketData\" list is empty!";
            }
            else {
                s = "Instrument \"" + ticker + "\" \"" + classCode + "\" does not contain \"marketData\" list!";
            }
            throw new IllegalArgumentException(s.toString());
        }
        final ArrayList<SolleVelMarketData> list2 = new ArrayList<SolleVelMarketData>();
        // result holds the mapped entry, null for an unknown systemName, or the Throwable that
        // rejected the entry.
        for (final SolleVelMarketDataResponse response : iterable) {
            Object result;
            try {
                // systemName is checked before name, so an entry missing both reports only the
                // systemName problem.
                final String systemName = requireSystemName(response.getSystemName(), ticker, classCode);
                final String name = requireName(response.getName(), ticker, classCode);
                final Object marketData;
                // Dispatch is an exact, case-sensitive string match, so a systemName of "pe" falls
                // through to the unknown branch.
                if (Intrinsics.areEqual(systemName, "DD")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    // DD and PE are the only kinds that require period and isEstimate. Their value
                    // and hint stay optional, with blank strings turned into null.
                    final String period = requirePeriod(response.getPeriod(), systemName, ticker, classCode);
                    final boolean isEstimate = requireIsEstimate(systemName, ticker, classCode, response.isEstimate());
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.StockData.DD(systemName, name, validValue, period, isEstimate, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "PE")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final String period = requirePeriod(response.getPeriod(), systemName, ticker, classCode);
                    final boolean isEstimate = requireIsEstimate(systemName, ticker, classCode, response.isEstimate());
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.StockData.PE(systemName, name, validValue, period, isEstimate, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "PotentialGrowth")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.StockData.PotentialGrowth(systemName, name, validValue, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "CurrentPrice")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final CurrencyType currency = requireCurrency(response.getCurrency(), systemName, ticker, classCode);
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.StockData.CurrentPrice(systemName, name, validValue, currency, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "TargetPrice")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final CurrencyType currency = requireCurrency(response.getCurrency(), systemName, ticker, classCode);
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.StockData.TargetPrice(systemName, name, validValue, currency, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "CouponRate")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.BondData.CouponRate(systemName, name, validValue, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "TLSRate")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.BondData.TLSRate(systemName, name, validValue, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "MaturityDate")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.BondData.MaturityDate(systemName, name, validValue, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "OfferDate")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.BondData.OfferDate(systemName, name, validValue, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "MaturityEffectiveYield")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.BondData.MaturityEffectiveYield(systemName, name, validValue, validHint);
                }
                else if (Intrinsics.areEqual(systemName, "OfferEffectiveYield")) {
                    final String value = response.getValue();
                    final String validValue = (value != null && !StringsKt.isBlank(value)) ? value : null;
                    final String hint = response.getHint();
                    final String validHint = (hint != null && !StringsKt.isBlank(hint)) ? hint : null;
                    marketData = new SolleVelMarketData.BondData.OfferEffectiveYield(systemName, name, validValue, validHint);
                }
                else {
                    // An unknown systemName produces null with no exception, so the entry is
                    // dropped without any log line, unlike an invalid entry of a known kind.
                    marketData = null;
                }
                result = (marketData);
            }
            catch (Throwable e) {
                result = e;
            }
            // Invalid market data entries are logged and skipped
            final Throwable exceptionOrNull = (result instanceof Throwable ? (Throwable) result : null);
            if (exceptionOrNull != null) {
                final String message = exceptionOrNull.getMessage();
                if (message != null) {
                    Logger2.root.log(message);
                }
            }
            if ((result instanceof Throwable)) {
                result = null;
            }
            final SolleVelMarketData element = (SolleVelMarketData) result;
            if (element != null) {
                list2.add(element);
            }
        }
        // Example: the entries [PE without period, systemName Foo] give one logged failure and one
        // silent drop. That leaves the list empty and throws here, which in turn drops the
        // instrument in toDynamicData.
        if (list2.isEmpty()) {
            throw new IllegalArgumentException("Instrument \"" + ticker + "\" \"" + classCode + "\" MarketData object contains no valid elements!");
        }
        return list2;
    }

    /**
     * Requires a non-blank display name for a market-data entry; the message tells a null name
     * apart from a blank one.
     */
    public static String requireName(final String name, final String ticker, final String classCode) {
        final String validName = (name != null && !StringsKt.isBlank(name)) ? name : null;
        if (validName == null) {
            final String message;
            if (name != null) {
                message = "Instrument \"" + ticker + "\" \"" + classCode + "\" market data \"name\" is blank or empty!";
            }
            else {
                message = "Instrument \"" + ticker + "\" \"" + classCode + "\" MarketData object must specify \"name: String!\" attribute!";
            }
            throw new IllegalArgumentException(message.toString());
        }
        return validName;
    }

    /**
     * Applies the same rule as requireName to systemName. systemName picks the branch in
     * toMarketDataList, so it must be checked first.
     */
    public static String requireSystemName(final String systemName, final String ticker, final String classCode) throws IllegalArgumentException {
        final String validSystemName = (systemName != null && !StringsKt.isBlank(systemName)) ? systemName : null;
        if (validSystemName == null) {
            final String message;
            if (systemName != null) {
                message = "Instrument \"" + ticker + "\" \"" + classCode + "\" market data \"systemName\" is blank or empty!";
            }
            else {
                message = "Instrument \"" + ticker + "\" \"" + classCode + "\" MarketData object must specify \"systemName: String!\" attribute!";
            }
            throw new IllegalArgumentException(message.toString());
        }
        return validSystemName;
    }

    /**
     * Requires a non-blank period; it is called only for the DD and PE kinds, and systemName is
     * included in the message.
     */
    public static String requirePeriod(final String period, final String systemName, final String ticker, final String classCode) throws IllegalArgumentException {
        final String validPeriod = (period != null && !StringsKt.isBlank(period)) ? period : null;
        if (validPeriod == null) {
            final String message;
            if (period != null) {
                message = "Instrument \"" + ticker + "\" \"" + classCode + "\" market data (\"" + systemName + "\") \"period\" is blank or empty!";
            }
            else {
                message = "Instrument \"" + ticker + "\" \"" + classCode + "\" MarketData (\"" + systemName + "\") object must specify \"period: String!\" attribute!";
            }
            throw new IllegalArgumentException(message.toString());
        }
        return validPeriod;
    }

    @Override
    public final Object convert(final Object o) {
        // The cast throws ClassCastException for any other input type. A null argument reaches
        // toDynamicData and ends in its no-instruments IllegalArgumentException.
        return toDynamicData((GetSelectionDynamicDataResponse) o);
    }
}
