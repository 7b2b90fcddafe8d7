/*
 * Setters for the user's accounts, agreements and portfolio positions; UserPortfolioSource holds
 * the matching getters.
 */
package user.agreements;

import inv.network.entity.account.Account;
import inv.network.entity.agreement.Agreement;
import inv.network.entity.portfolio.PortfolioPositionData;

import java.util.List;

public interface UserDataSetter {
    void setAccounts(List<Account> list);

    void setPositions(PortfolioPositionData portfolioPositionData);

    void setAgreements(List<Agreement> list);
}
