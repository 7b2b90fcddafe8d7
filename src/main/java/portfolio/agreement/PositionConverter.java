/*
 * Turns a positions response into Position objects and skips each item that has a missing or blank
 * account, or a missing count, logging it at debug level. For the items it keeps, the type, mode,
 * section and state strings are parsed into enums with UNKNOWN as the fallback. The currency is
 * chosen by position type, and Money values are built only when that currency resolves. If any
 * item was skipped, the injected listener receives INSTR_POS_ERR once for the whole call.
 */
package portfolio.agreement;

import converter.Converter;
import app.currency3.UiHelpers;
import instrument.InstrumentId;
import decimals.DecimalUtils;
import app.money2.Money;
import app.portfolio.analytics.PortfolioAnalyticsListener;
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError;
import inv.feature.portfolio.core.api.domain.model.position.Position;
import inv.feature.portfolio.core.impl.data.model.position.PositionsResponseDto;
import inv.util.instruments.MarketType;
import logging.Logger2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.text.StringsKt;

public final class PositionConverter extends Converter<PositionsResponseDto, List<? extends Position>> {

    /**
     * The listener is told at most once per convert call, and only when items were dropped.
     */
    public final PortfolioAnalyticsListener errorReporter;

    public PositionConverter(PortfolioAnalyticsListener errorReporter) {
        this.errorReporter = errorReporter;
    }

    @Override
    public List<Position> convert(PositionsResponseDto source) {
        // The item list and each item in it are dereferenced with no null check, so both must be
        // non-null.
        final List<PositionsResponseDto.PositionDto> items = source.getItems();
        final List<Position> result = new ArrayList<>();
        for (PositionsResponseDto.PositionDto positionDto : items) {

            Position position = null;
            final String account = positionDto.getAccount();
            final String classCode = positionDto.getClassCode();
            final String key = positionDto.getKey();

            // A null, empty or whitespace-only account skips the item. The key and class code go
            // into the log line to identify it.
            if (account == null || StringsKt.isBlank(account)) {
                Logger2.root.debug("received position without account. key " +key+ " classCode " +classCode);
            } else if (positionDto.getCount() == null) {
                Logger2.root.debug("received position without count. key " +key+ " classCode " +classCode);
            } else {
                Position.PositionType type = Position.PositionType.UNKNOWN;
                if (positionDto.getType() != null) {
                    try {
                        type = Position.PositionType.valueOf(positionDto.getType());
                    } catch (IllegalArgumentException ignored) {
                        // unknown values stay UNKNOWN
                    }
                }

                final Currency currency;
                // The type must be parsed before this switch. For CURRENCIES positions the key
                // holds the currency code, so the currency comes from the key; every other type,
                // UNKNOWN included, uses the currency field.
                switch (type) {
                    default:
                        currency = UiHelpers.findCurrency(positionDto.getCurrency());
                        break;
                    case CURRENCIES:
                        currency = UiHelpers.findCurrency(key);
                        break;
                }

                final InstrumentId instrumentId;
                // If either the key or the class code is blank, instrumentId is null, but the
                // position is still built.
                if ((key == null || StringsKt.isBlank(key)) || (classCode == null || StringsKt.isBlank(classCode))) {
                    instrumentId = null;
                } else {
                    instrumentId = new InstrumentId(key, classCode);
                }

                // A null or zero average price gives null. For example, an average price of 0 with
                // a known currency leaves avgPosPrice null.
                final Money avgPosPrice = currency == null ? null : (DecimalUtils.isNullOrZero(positionDto.getAvgPosPrice()) ? null : new Money(positionDto.getAvgPosPrice(), currency));

                final String accountNumber = positionDto.getAccount();
                Position.Mode mode = Position.Mode.UNKNOWN;
                if (positionDto.getMode() != null) {
                    try {
                        mode = Position.Mode.valueOf(positionDto.getMode());
                    } catch (IllegalArgumentException ignored) {
                        // unknown values stay UNKNOWN
                    }
                }
                // The section is parsed with the same UNKNOWN fallback as the type and mode above.
                MarketType moexSection = MarketType.UNKNOWN;
                if (positionDto.getSection() != null) {
                    try {
                        moexSection = MarketType.valueOf(positionDto.getSection());
                    } catch (IllegalArgumentException ignored) {
                        // unknown values stay UNKNOWN
                    }
                }
                Position.State state = Position.State.UNKNOWN;
                if (positionDto.getState() != null) {
                    try {
                        state = Position.State.valueOf(positionDto.getState());
                    } catch (IllegalArgumentException ignored) {
                        // unknown values stay UNKNOWN
                    }
                }
                final BigDecimal count = positionDto.getCount();
                // Unlike the average price, a zero value is kept as a zero Money; only a null
                // currency or a null value gives null.
                final Money value = currency == null || positionDto.getValue() == null ? null : new Money(positionDto.getValue(), currency);
                final String timeUpdated = positionDto.getTimeUpdated();
                final String accountKey = positionDto.getKey();
                final String accountClassCode = positionDto.getClassCode();
                // The raw key and class code are passed as well as instrumentId, so they are kept
                // even when instrumentId is null.
                position = new Position(accountNumber, instrumentId, state, mode, type, moexSection, currency, value, avgPosPrice, avgPosPrice, count, timeUpdated, accountKey, accountClassCode, account);
            }

            if (position != null) {
                result.add(position);
            }
        }

        // Any size difference means at least one item was skipped. For example, 10 items with 2
        // missing accounts give 8 positions and a single report, not one report per skipped item.
        if (result.size() != source.getItems().size()) {
            errorReporter.onErrorDismissed(PortfolioAnalyticsError.INSTR_POS_ERR);
        }

        return result;
    }
}
