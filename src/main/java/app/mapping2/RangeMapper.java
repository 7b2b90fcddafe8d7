/*
 * Converts a CommissionAlt query result into an IboCommissionAltResult holding the commission and
 * the total sum. Both values are required.
 */
package app.mapping2;

import commission.alt.bonds.CommissionAltInitialBondsQuery.CommissionAlt;
import ibo.IboCommissionAltResult;

import java.math.BigDecimal;

public final class RangeMapper extends converter.Converter<CommissionAlt, IboCommissionAltResult> {
    public static IboCommissionAltResult toRange(CommissionAlt response) {
        BigDecimal commission = response.commissionBigDecimal;
        // The commission is checked first. Both checks throw the same message, so the exception
        // does not say which value was missing.
        if (commission == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        BigDecimal totalSum = response.totalSumBigDecimal;
        if (totalSum == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return new IboCommissionAltResult(commission, totalSum);
    }

    @Override // converter.Converter
    public final IboCommissionAltResult convert(CommissionAlt input) {
        return toRange(input);
    }
}
