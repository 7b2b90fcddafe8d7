/*
 * Immutable value object holding three boolean flags about an agreement, compared by value. equals
 * checks the flags in a fixed order and returns false at the first one that differs. hashCode
 * folds the flags with multiplier 31, so equal objects always hash alike. toString names each flag
 * with its value.
 */
package agreement2;

import app.util2.MiscHelpers;

public final class AgreementIssuesVO {

    public final boolean isBalanceIncorrect;

    public final boolean isCurrentDiffIncorrect;

    public final boolean isAssetsPartialLoaded;

    public AgreementIssuesVO(boolean isBalanceIncorrect, boolean isCurrentDiffIncorrect, boolean isAssetsPartialLoaded) {
        this.isBalanceIncorrect = isBalanceIncorrect;
        this.isCurrentDiffIncorrect = isCurrentDiffIncorrect;
        this.isAssetsPartialLoaded = isAssetsPartialLoaded;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AgreementIssuesVO)) {
            return false;
        }
        AgreementIssuesVO agreementIssuesVO = (AgreementIssuesVO) other;
        if (this.isBalanceIncorrect != agreementIssuesVO.isBalanceIncorrect) {
            return false;
        }
        if (this.isCurrentDiffIncorrect != agreementIssuesVO.isCurrentDiffIncorrect) {
            return false;
        }
        return this.isAssetsPartialLoaded == agreementIssuesVO.isAssetsPartialLoaded;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 1 or 0. Example: true, false, true gives 1*31 = 31, then (31 + 0)*31
        // = 961, then 961 + 1 = 962. All false gives 0.
        int result = (this.isBalanceIncorrect ? 1 : 0) * 31;
        result = (result + (this.isCurrentDiffIncorrect ? 1 : 0)) * 31;
        return result + (this.isAssetsPartialLoaded ? 1 : 0);
    }

    @Override
    public String toString() {
        return MiscHelpers.appendBooleanString(new StringBuilder("AgreementIssuesVO(isBalanceIncorrect=")
                .append(this.isBalanceIncorrect).append(", isCurrentDiffIncorrect=").append(this.isCurrentDiffIncorrect)
                .append(", isAssetsPartialLoaded="), this.isAssetsPartialLoaded, ")");
    }
}
