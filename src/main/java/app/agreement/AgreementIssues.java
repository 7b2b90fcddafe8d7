/*
 * Immutable value holding four issue flags: an incorrect balance, an incorrect today difference,
 * an incorrect total difference and partly loaded assets. Equality, hashing and text all use every
 * flag, so two instances with the same flags are interchangeable as map keys or in comparisons.
 */
package app.agreement;

public final class AgreementIssues {
    public final boolean balanceIncorrect;
    public final boolean todayDiffIncorrect;
    public final boolean totalDiffIncorrect;
    public final boolean assetsPartialLoaded;

    public AgreementIssues(boolean balanceIncorrect, boolean todayDiffIncorrect, boolean totalDiffIncorrect,
                           boolean assetsPartialLoaded) {
        this.balanceIncorrect = balanceIncorrect;
        this.todayDiffIncorrect = todayDiffIncorrect;
        this.totalDiffIncorrect = totalDiffIncorrect;
        this.assetsPartialLoaded = assetsPartialLoaded;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AgreementIssues)) {
            return false;
        }
        AgreementIssues other = (AgreementIssues) o;
        if (balanceIncorrect != other.balanceIncorrect) {
            return false;
        }
        if (todayDiffIncorrect != other.todayDiffIncorrect) {
            return false;
        }
        if (totalDiffIncorrect != other.totalDiffIncorrect) {
            return false;
        }
        return assetsPartialLoaded == other.assetsPartialLoaded;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in a fixed order with multiplier 31, each counted as 1 or 0; with all
        // four true: 1*31=31, (31+1)*31=992, (992+1)*31=30783, then 30783+1=30784.
        int result = (balanceIncorrect ? 1 : 0) * 31;
        result = (result + (todayDiffIncorrect ? 1 : 0)) * 31;
        result = (result + (totalDiffIncorrect ? 1 : 0)) * 31;
        return result + (assetsPartialLoaded ? 1 : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("AgreementIssues(balanceIncorrect=").append(balanceIncorrect)
                .append(", todayDiffIncorrect=").append(todayDiffIncorrect).append(", totalDiffIncorrect=")
                .append(totalDiffIncorrect).append(", assetsPartialLoaded=").append(assetsPartialLoaded).append(")").toString();
    }
}
