/*
 * An event carrying the single-account warning. Every instance holds the same constant, so any two
 * instances are equal and share a hash code.
 */
package app.events3;

import inv.feature.nontrade.impl.presentation.fragment.accounts.model.WarningVO;

public final class WarningEvent {

    public final WarningVO warning = WarningVO.SINGLE_ACCOUNT_WARNING;

    public WarningEvent() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Compares the warnings by reference, which holds because the final field is always
            // the same constant.
            return (other instanceof WarningEvent) && this.warning == ((WarningEvent) other).warning;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.warning.hashCode();
    }

    @Override
    public String toString() {
        return "WarningEvent(warning=" + this.warning + ")";
    }
}
