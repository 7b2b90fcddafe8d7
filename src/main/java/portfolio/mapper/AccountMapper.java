package portfolio.mapper;

import app.account.Account2;

import converter.Converter;

import inv.network.entity.account.Account;

/**
 * Maps the Account2 model to the network Account entity field by field. The argument order must
 * match the Account constructor.
 */
public final class AccountMapper extends Converter<Account2,Account> {
    @Override
    public Account convert(Account2 model){
        return toAccount(model);
    }

    public static Account toAccount(Account2 model){
        // A null security account number becomes an empty string. Every other field is passed
        // through as it is, including nulls.
        return new Account(model.agreementNumber,
                model.agreementName,
                model.currency,
                model.firstOperationTimestamp,
                model.accountId,
                model.marketCode,
                model.name,
                model.securityAccountNumber == null ? "" : model.securityAccountNumber,
                model.securityDepositary,
                model.selected,
                model.timeCreated,
                model.tradingSection,
                model.type,
                model.tariffCode,
                model.agreementType);
    }
}
