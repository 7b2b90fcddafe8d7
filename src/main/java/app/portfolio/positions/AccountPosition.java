/*
 * Pairs an account with its portfolio position data, and offers a static lookup of how much of an
 * instrument an account holds in open positions.
 */
package app.portfolio.positions;

import inv.network.entity.account.Account;
import inv.network.entity.instrument.Instrument;
import inv.network.entity.portfolio.PortfolioPositionData;
import inv.network.entity.portfolio.State;

import java.math.BigDecimal;

import share.app.entity.AccountPositions;

public class AccountPosition {
    public final Account account;
    public final PortfolioPositionData positionData;

    public AccountPosition(Account account, PortfolioPositionData positionData) {
        this.account = account;
        this.positionData = positionData;
    }

    public Account getAccount() {
        return this.account;
    }

    public PortfolioPositionData getPositionData() {
        return this.positionData;
    }

    /**
     * Reads the position data of the AccountPositions argument, not of any AccountPosition
     * instance, and counts only positions in the OPENED state.
     */
    public static BigDecimal getInstrumentCount(AccountPositions accountPositions, Instrument instrument, String accountId) {
        return accountPositions.positionData.instrumentCount(instrument, accountId, State.OPENED);
    }
}
