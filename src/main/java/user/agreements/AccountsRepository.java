/*
 * Declares the account, agreement and position data access. Load and refresh methods are
 * coroutine-style: they take a Continuation and return Object. Positions come back as flows of
 * InvestorResult, either per agreement, for all agreements in full, or as a live observation.
 * getPortfolioPositions returns its result directly.
 */
package user.agreements;

import inv.network.entity.account.Account;
import inv.network.entity.agreement.Agreement;
import inv.network.entity.portfolio.PortfolioPositionData;
import inv.util.result.InvestorResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import share.app.entity.AccountPositions;

import app.portfolio.positions.AgreementPositionsFull;

public interface AccountsRepository {
    Object loadAccounts(boolean forceUpdate, Continuation<? super InvestorResult<? extends List<Account>>> continuation);

    Object loadAgreements(boolean forceUpdate, boolean onlyActive, Continuation<? super InvestorResult<? extends List<Agreement>>> continuation);

    Object refresh(Continuation<? super Unit> continuation);

    Flow<InvestorResult<List<AccountPositions>>> getAgreementPositions(String agreementId);

    Flow<InvestorResult<List<AgreementPositionsFull>>> getFullAgreementsPositions(boolean forceUpdate);

    Flow<InvestorResult<List<AccountPositions>>> observePositions();

    InvestorResult<PortfolioPositionData> getPortfolioPositions();

    public final class AgreementsRepositoryDefaults {
        /**
         * Supplies defaults for loadAgreements. forceUpdate is always false, and onlyActive
         * becomes false when bit 0x2 of mask is set; for example, a mask of 2 ignores the passed
         * flag.
         */
        public static Object loadAgreements$default(final AccountsRepository accountsRepository, final boolean onlyActive, final Continuation continuation, final int mask) {
            return accountsRepository.loadAgreements(false, (mask & 0x2) != 0x0 ? false : onlyActive, continuation);
        }
    }
}
