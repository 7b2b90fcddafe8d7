/*
 * Read access to the user's agreements, accounts and portfolio positions, whose setters live in
 * UserDataSetter.
 */
package user.agreements;

import inv.network.entity.account.Account;
import inv.network.entity.agreement.Agreement;
import inv.network.entity.portfolio.PortfolioPositionData;

import java.util.List;

public interface UserPortfolioSource {
    List<Agreement> getAgreements();

    List<Account> getAccounts();

    PortfolioPositionData getPositions();
}
