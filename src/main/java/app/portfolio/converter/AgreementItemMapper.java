/*
 * Builds the balance state of one agreement for the chosen diff period. It picks the money diff
 * for that period and asks DiffPeriodMapper for the issue flags of the same period. It then wraps
 * both, with the agreement's own fields, in an AgreementInfoVO. Using one period for both keeps
 * the shown diff and its correctness flag in step.
 */
package app.portfolio.converter;

import inv.feature.portfolio.pref.api.domain.model.DiffPeriod;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import app.money2.MoneyDiff;

import app.agreement.AgreementInfo;
import app.agreement.vo.AgreementInfoVO;
import app.agreement.vo.AgreementIssuesVO;
import app.agreement.vo.BalanceState;

public final class AgreementItemMapper {
    @NotNull
    public final DiffPeriodMapper diffPeriodMapper;

    public AgreementItemMapper(@NotNull DiffPeriodMapper diffPeriodMapper) {
        this.diffPeriodMapper = diffPeriodMapper;
    }

    public final BalanceState.Balance mapAgreement(AgreementInfo agreement, DiffPeriod period) {

        MoneyDiff diff;
        // TODAY takes the today diff and ALL the total diff. Other values throw
        // NoWhenBranchMatchedException, and a null period throws NullPointerException.
        switch (period) {
            case TODAY:
                diff = agreement.getTodayDiff();
                break;
            case ALL:
                diff = agreement.getTotalDiff();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The same period is passed on, so the issues carry the correctness flag of the diff
        // chosen above; DiffPeriodMapper also throws for periods other than TODAY and ALL.
        final AgreementIssuesVO issues = diffPeriodMapper.mapDiffPeriod(agreement.getIssues(), period);
        // The period is stored next to the diff it selected.
        final AgreementInfoVO info = new AgreementInfoVO(
                agreement.getAgreementType(),
                agreement.getNumber(),
                agreement.getDisplayName(),
                agreement.getBalance(),
                diff,
                period,
                issues
        );

        return new BalanceState.Balance(info);
    }
}
