/*
 * Converts portfolio account models into network Account entities, and builds the buy form's
 * TradeAccount list from GlobalAssets. convert delegates to the static toAccount, so instance and
 * static callers get the same mapping. map walks each agreement, looks up its slice, and groups
 * the agreement's accounts by market type together with each account's slice.
 */
package portfolio.mapper;


import converter.Converter;

import inv.network.entity.account.Account;

import app.portfolio.slices.AgreementSlice;
import app.portfolio.slices.GlobalAssets;
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement;
import inv.util.instruments.MarketType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import ru.melrano.sberinvestor.market.presentation.trade.TradeAccount;
import ru.melrano.sberinvestor.market.presentation.trade.TradeMarketAccount;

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
        // A null security account number becomes "". Every other field passes through unchanged,
        // nulls included.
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

    /**
     * The agreements of the portfolio as accounts of the buy form, each with its account and
     * assets on every market it has.
     */
    public static List<TradeAccount> map(GlobalAssets assets) {
        // Entries follow the order of assets.getAgreements(), one TradeAccount per agreement.
        List<TradeAccount> result = new ArrayList<>();
        for (Agreement agreement : assets.getAgreements()) {
            // An agreement with no slice gives null here. Each of its TradeMarketAccounts then
            // gets a null account slice instead of a failed lookup.
            AgreementSlice slice = assets.getAgreementSlices().get(agreement);
            // LinkedHashMap keeps markets in the order of the agreement's accounts. If two
            // accounts share a market type, the later one replaces the earlier but keeps its
            // position. For example, accounts A(STOCK), B(FX), C(STOCK) give STOCK→C, FX→B.
            Map<MarketType, TradeMarketAccount> markets = new LinkedHashMap<>();
            for (account.Account account : agreement.getAccounts()) {
                markets.put(account.getMarketType(), new TradeMarketAccount(account, slice == null ? null : slice.getAccountSlices().get(account)));
            }
            result.add(new TradeAccount(agreement, markets));
        }
        return result;
    }
}
