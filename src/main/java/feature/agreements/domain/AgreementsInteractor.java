/*
 * Contract for agreement and account operations. The withdraw and transfer calls take a Kotlin
 * Continuation and return Object, the Kotlin suspend calling form. The other methods return flows
 * of agreements and their positions. The money calls come in two families. The Account-based ones
 * deliver an InvestorResult<String>. The BririTiaAccount-based ones deliver a plain String and
 * declare NetworkErrorException and UnknownServiceException.
 */
package feature.agreements.domain;

import android.accounts.NetworkErrorException;

import app.portfolio.positions.AgreementPositionsFull;
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType;
import inv.network.entity.account.Account;
import inv.util.result.InvestorResult;
import share.app.entity.AgreementPositions;

import java.math.BigDecimal;
import java.net.UnknownServiceException;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import briritia.BririTiaAccount;
import briritia.BririTiaAgreement;

public interface AgreementsInteractor {
    /**
     * In the suspend form, the returned Object is either the finished result or a suspension
     * marker, in which case the value arrives later through the continuation.
     */
    Object withdraw(Account account, BigDecimal amount, boolean flag, String currency, String comment, String reference, Continuation<? super InvestorResult<String>> continuation);

    Flow<InvestorResult<AgreementPositions>> getAgreementPositions(String agreementId, boolean refresh);

    Flow<Result<List<BririTiaAgreement>>> getAgreements(AgreementType agreementType);

    Flow<InvestorResult<List<AgreementPositionsFull>>> getAgreementsPositions(boolean refresh);

    Object transfer(Account fromAccount, Account toAccount, BigDecimal amount, boolean flag, String currency, String comment, String reference, Continuation<? super InvestorResult<String>> continuation);

    /**
     * Because of the declared checked exceptions, Java callers of this and the BririTiaAccount
     * withdraw must catch or declare NetworkErrorException and UnknownServiceException.
     */
    Object transferBetween(BririTiaAccount fromAccount, BririTiaAccount toAccount, BigDecimal amount, boolean flag, String currency, String comment, String reference, Continuation<? super String> continuation) throws NetworkErrorException, UnknownServiceException;

    Object withdraw(BririTiaAccount account, BigDecimal amount, boolean flag, String currency, String comment, String reference, Continuation<? super String> continuation) throws NetworkErrorException, UnknownServiceException;
}
