/*
 * Works like AssetValueComparator: variant 1 signed decimal comparison, keeping account
 * preferences and an asset mapper beside it.
 */
package app.order.sort;

import app.currency6.SecuritiesAssetMapper;

import portfolio2.AccountPreferences2;

public final class ValueAssetComparator extends DecimalComparator {
     public final AccountPreferences2 valueSource;
     public final SecuritiesAssetMapper assetSource;

    public ValueAssetComparator(boolean ascending, AccountPreferences2 valueSource, SecuritiesAssetMapper assetSource) {
        super(ascending, 1);
        this.valueSource = valueSource;
        this.assetSource = assetSource;
    }
}
