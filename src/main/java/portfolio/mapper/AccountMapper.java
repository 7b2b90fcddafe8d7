package portfolio.mapper;


import converter.Converter;

import inv.network.entity.account.Account;

/**
 * Maps the portfolio core account model to the network Account entity field by field. The argument order must
 * match the Account constructor.
 */
public final class AccountMapper extends Converter<account.Account,Account> {
    @Override
    public Account convert(account.Account model){
        return toAccount(model);
    }

    public static Account toAccount(account.Account model){
        // A null security account number becomes an empty string. Every other field is passed
        // through as it is, including nulls.
        return new Account(model.getAgreementNumber(),
                model.getAgreementName(),
                model.getCurrency(),
                model.getFirstOperationTimestamp(),
                model.getId(),
                model.getMarketCode(),
                model.getName(),
                model.getSecurityAccountNumber() == null ? "" : model.getSecurityAccountNumber(),
                model.getSecurityDepositary(),
                model.getSelected(),
                model.getTimeCreated(),
                model.getTradingSection(),
                model.getType(),
                model.getTariffCode(),
                model.getAgreementType());
    }
}
