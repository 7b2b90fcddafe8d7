/*
 * Copies an agreement's issue flags into a view object. It picks the today or the total diff flag
 * by period and passes the balance and partial-load flags through unchanged.
 */
package app.portfolio.converter;

import inv.feature.portfolio.pref.api.domain.model.DiffPeriod;

import kotlin.NoWhenBranchMatchedException;

import app.agreement.AgreementIssues;
import app.agreement.vo.AgreementIssuesVO;

public final class DiffPeriodMapper {

    public AgreementIssuesVO mapDiffPeriod(AgreementIssues issues, DiffPeriod period) {
        boolean diffIncorrect;
        // Periods other than TODAY and ALL throw NoWhenBranchMatchedException; a null period
        // throws NullPointerException.
        switch (period) {
            case TODAY:
                diffIncorrect = issues.todayDiffIncorrect;
                break;
            case ALL:
                diffIncorrect = issues.totalDiffIncorrect;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new AgreementIssuesVO(
                issues.balanceIncorrect,
                diffIncorrect,
                issues.assetsPartialLoaded
        );
    }
}
