/*
 * Compares BigDecimal values through DecimalComparator's variant 1, the signed decimal
 * comparators, and holds account preferences and an asset mapper.
 */
package app.order.sort;

import app.currency6.SecuritiesAssetMapper;

import portfolio2.AccountPreferences2;

public final class AssetValueComparator extends DecimalComparator {
    public final AccountPreferences2 source;
    public final SecuritiesAssetMapper value;

    public AssetValueComparator(boolean ascending, AccountPreferences2 source, SecuritiesAssetMapper value) {
        super(ascending, 1);
        this.source = source;
        this.value = value;
    }
}
