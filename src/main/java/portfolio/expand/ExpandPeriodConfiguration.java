/*
 * Immutable snapshot of a diff period plus four expand flags for the stock, currency, bond and
 * fund sections, with equality over all five fields. equals, hashCode and toString all walk the
 * fields in the same declaration order, so adding a field means updating all three.
 */
package portfolio.expand;

import inv.feature.portfolio.pref.api.domain.model.DiffPeriod;

public final class ExpandPeriodConfiguration {

    /**
     * hashCode calls period.hashCode(), so a null period makes hashCode throw
     * NullPointerException, while equals and toString still run.
     */
    public final DiffPeriod period;
    public final boolean isStockExpanded;
    public final boolean isCurrencyExpanded;
    public final boolean isBondExpanded;
    public final boolean isFundExpanded;

    public ExpandPeriodConfiguration(
        DiffPeriod period,
        boolean isStockExpanded,
        boolean isCurrencyExpanded,
        boolean isBondExpanded,
        boolean isFundExpanded
    ) {
        super();

        this.period = period;
        this.isStockExpanded = isStockExpanded;
        this.isCurrencyExpanded = isCurrencyExpanded;
        this.isBondExpanded = isBondExpanded;
        this.isFundExpanded = isFundExpanded;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ExpandPeriodConfiguration) == false) {
            return false;
        } else {
            ExpandPeriodConfiguration that = (ExpandPeriodConfiguration) obj;
            // period is compared by identity with !=, so two distinct DiffPeriod objects count as
            // different even if their own equals would match.
            if (this.period != that.period) {
                return false;
            }
            if (this.isStockExpanded != that.isStockExpanded) {
                return false;
            }
            if (this.isCurrencyExpanded != that.isCurrencyExpanded) {
                return false;
            }
            if (this.isBondExpanded != that.isBondExpanded) {
                return false;
            }
            if (this.isFundExpanded != that.isFundExpanded) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold. With period hash h and flags true, false, true, false the
        // result is (((h*31+1)*31+0)*31+1)*31+0, and int overflow wraps silently.
        int result = period.hashCode();
        result = 31 * result + (isStockExpanded ? 1 : 0);
        result = 31 * result + (isCurrencyExpanded ? 1 : 0);
        result = 31 * result + (isBondExpanded ? 1 : 0);
        result = 31 * result + (isFundExpanded ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Output looks like ExpandPeriodConfiguration(period=..., isStockExpanded=true, ...), with
        // period printed through its own toString.
        StringBuilder builder = new StringBuilder();
        builder.append("ExpandPeriodConfiguration(");
        builder.append("period=");
        builder.append(period);
        builder.append(", ");
        builder.append("isStockExpanded=");
        builder.append(isStockExpanded);
        builder.append(", ");
        builder.append("isCurrencyExpanded=");
        builder.append(isCurrencyExpanded);
        builder.append(", ");
        builder.append("isBondExpanded=");
        builder.append(isBondExpanded);
        builder.append(", ");
        builder.append("isFundExpanded=");
        builder.append(isFundExpanded);
        builder.append(')');
        return builder.toString();
    }
}
