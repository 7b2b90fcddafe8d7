/*
 * Builds one Account from one account record by reading each field through its getter into a local
 * and passing them in order to the Account constructor. Two extra values are worked out along the
 * way: an IIS flag from the agreement number and a parsed market type from the market code. The
 * class holds no state, so one instance can convert any number of records.
 */
package portfolio.agreement;

import account.Account;
import converter.Converter;
import inv.feature.portfolio.core.impl.data.model.AccountsResponseDto;
import inv.util.instruments.MarketType;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Maps one account record to Account. Every field is copied as is except isIIS and marketType,
 * which are derived here.
 */
public final class AccountConverter extends Converter<AccountsResponseDto.AccountDto, Account> {

    @Override
    public Account convert(AccountsResponseDto.AccountDto source) {
        // The locals are read in the same order the Account constructor takes them, which keeps
        // the positional call at the end easy to check.
        final String agreementBaseNumber = source.getAgreementBaseNumber();
        final String agreementName = source.getAgreementName();
        final String agreementNumber = source.getAgreementNumber();
        final int agreementType = source.getAgreementType();
        final List<String> currencies = source.getCurrency();
        final int firstOperationTimestamp = source.getFirstOperationTimestamp();
        final String id = source.getId();
        final boolean qualified = source.isQualified();
        final String marketCode = source.getMarketCode();
        final String name = source.getName();
        final String securityAccountNumber = source.getSecurityAccountNumber();
        final String securityDepositary = source.getSecurityDepositary();
        final boolean selected = source.getSelected();
        final String tariffCode = source.getTariffCode();
        final int timeCreated = source.getTimeCreated();
        final int tradingSection = source.getTradingSection();
        final String type = source.getType();
        final int updatedAt = source.getUpdatedAt();

        // The match is case-sensitive because ignoreCase is false, so an agreement number "s12345"
        // gives true but "S12345" gives false.
        final boolean isIIS = StringsKt.startsWith(agreementNumber, "s", false);
        // UNKNOWN is the default for both a null market code and a code that names no MarketType
        // constant.
        MarketType marketType = MarketType.UNKNOWN;
        String marketCodeString = source.getMarketCode();
        // Enum.valueOf throws NullPointerException on a null name, so a null code is skipped here
        // rather than passed on.
        if (marketCodeString != null) {
            try {
                // valueOf needs the exact constant name, including case, so a code that differs
                // only in letter case still throws IllegalArgumentException and stays UNKNOWN.
                marketType = MarketType.valueOf(marketCodeString);
            } catch (IllegalArgumentException ignored) {
                // unknown market codes stay UNKNOWN
            }
        }

        // The raw marketCode string is passed alongside the parsed marketType. The argument order
        // must match the Account constructor.
        return new Account(agreementBaseNumber, agreementName, agreementNumber, agreementType, currencies, firstOperationTimestamp, id, qualified, marketCode, name, securityAccountNumber, securityDepositary, selected, tariffCode, timeCreated, tradingSection, type, updatedAt, isIIS, marketType);
    }
}
