package portfolio.agreement;

import app.account.Account2;
import app.converter.Converter;
import inv.feature.portfolio.core.impl.data.model.AccountsResponseDto;
import inv.util.instruments.MarketType;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Maps one account record to Account2. Every field is copied as is except isIIS and marketType,
 * which are derived here.
 */
public final class AccountConverter extends Converter<AccountsResponseDto.AccountDto, Account2> {

    @Override
    public Account2 convert(AccountsResponseDto.AccountDto source) {
        final String agreementBaseNumber = source.agreementBaseNumber;
        final String agreementName = source.agreementName;
        final String agreementNumber = source.agreementNumber;
        final int agreementType = source.agreementType;
        final List<String> currencies = source.currency;
        final int firstOperationTimestamp = source.firstOperationTimestamp;
        final String id = source.id;
        final boolean qualified = source.isQualified;
        final String marketCode = source.marketCode;
        final String name = source.name;
        final String securityAccountNumber = source.securityAccountNumber;
        final String securityDepositary = source.securityDepositary;
        final boolean selected = source.selected;
        final String tariffCode = source.tariffCode;
        final int timeCreated = source.timeCreated;
        final int tradingSection = source.tradingSection;
        final String type = source.type;
        final int updatedAt = source.updatedAt;

        final boolean isIIS = StringsKt.M(agreementNumber, "s");
        // Starts as UNKNOWN. A null market code, or one that is not an exact, case-sensitive
        // MarketType constant name, leaves it UNKNOWN instead of throwing.
        MarketType marketType = MarketType.UNKNOWN;
        String marketCodeString = source.marketCode;
        if (marketCodeString != null) {
            try {
                marketType = MarketType.valueOf(marketCodeString);
            } catch (IllegalArgumentException ignored) {
                // unknown market codes stay UNKNOWN
            }
        }

        // The raw marketCode string is passed alongside the parsed marketType. The argument order
        // must match the Account2 constructor.
        return new Account2(agreementBaseNumber, agreementName, agreementNumber, agreementType, currencies, firstOperationTimestamp, id, qualified, marketCode, name, securityAccountNumber, securityDepositary, selected, tariffCode, timeCreated, tradingSection, type, updatedAt, isIIS, marketType);
    }
}
