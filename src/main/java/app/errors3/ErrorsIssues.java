/*
 * Immutable pair of balance and pnl issue flags with value equality. The no-argument constructor
 * sets both flags to false.
 */
package app.errors3;

public final class ErrorsIssues {
    public final boolean hasBalanceIssue;
    public final boolean hasPnlIssue;

    public ErrorsIssues() {
        this(false, false);
    }

    public ErrorsIssues(boolean hasBalanceIssue, boolean hasPnlIssue) {
        this.hasBalanceIssue = hasBalanceIssue;
        this.hasPnlIssue = hasPnlIssue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ErrorsIssues) && this.hasBalanceIssue == ((ErrorsIssues) obj).hasBalanceIssue && this.hasPnlIssue == ((ErrorsIssues) obj).hasPnlIssue;
    }

    @Override
    public final int hashCode() {
        // Maps the booleans to 1 or 0 and combines them as 31 * balance + pnl, which gives four
        // distinct hashes: 0, 1, 31 and 32.
        int balanceHash = this.hasBalanceIssue ? 1 : 0;
        int result = balanceHash * 31;
        int pnlHash = this.hasPnlIssue ? 1 : 0;
        return result + pnlHash;
    }

    @Override
    public final String toString() {
        // The prefix says ErrorsIssuesVO, not the class name.
        StringBuilder builder = new StringBuilder("ErrorsIssuesVO(hasBalanceIssue=");
        builder.append(this.hasBalanceIssue);
        builder.append(", hasPnlIssue=");
        builder.append(this.hasPnlIssue);
        builder.append(')');
        return builder.toString();
    }
}
