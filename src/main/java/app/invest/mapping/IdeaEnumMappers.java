/*
 * Converts three network enum types from the GraphQL layer into the matching domain enums, with
 * one static function for each. Each listed constant maps to the domain value of the same name.
 * Every constant not listed falls through to the domain UNKNOWN.
 */
package app.invest.mapping;

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType;
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaSource;
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType;
import inv.network.apollo.type.IdeaInstrumentMainType;
import inv.network.apollo.type.IdeaSource;
import inv.network.apollo.type.IdeaType;

public final class IdeaEnumMappers {
    /**
     * Switching on a null argument throws NullPointerException, so callers must pass a non-null
     * value, and the same holds for the other two mappers.
     */
    public static final InvestIdeaInstrumentType toInstrumentType(IdeaInstrumentMainType ideaInstrumentMainType) {
        switch (ideaInstrumentMainType) {
            case BOND:
                return InvestIdeaInstrumentType.BOND;
            case CURRENCY:
                return InvestIdeaInstrumentType.CURRENCY;
            case EUR_BOND:
                return InvestIdeaInstrumentType.EUR_BOND;
            case FOREIGN_STOCK:
                return InvestIdeaInstrumentType.FOREIGN_STOCK;
            case FUNDS:
                return InvestIdeaInstrumentType.FUNDS;
            case STOCK_AND_DR:
                return InvestIdeaInstrumentType.STOCK_AND_DR;
            default:
                return InvestIdeaInstrumentType.UNKNOWN;
        }
    }

    /**
     * For example, BUY gives InvestIdeaType.BUY, while any type other than BUY or SELL gives
     * UNKNOWN.
     */
    public static final InvestIdeaType toIdeaType(IdeaType ideaType) {
        switch (ideaType) {
            case BUY:
                return InvestIdeaType.BUY;
            case SELL:
                return InvestIdeaType.SELL;
            default:
                return InvestIdeaType.UNKNOWN;
        }
    }

    public static final InvestIdeaSource toIdeaSource(IdeaSource ideaSource) {
        switch (ideaSource) {
            case INVEST_IDEI:
                return InvestIdeaSource.INVEST_IDEI;
            case SIR:
                return InvestIdeaSource.SIR;
            default:
                return InvestIdeaSource.UNKNOWN;
        }
    }
}
