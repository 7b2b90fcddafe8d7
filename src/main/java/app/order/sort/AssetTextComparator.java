/*
 * Has the same shape as the key comparator: variant 0 absolute-value decimal comparison, with a
 * SecuritiesAssetMapper and a code stored beside it.
 */
package app.order.sort;

import app.currency6.SecuritiesAssetMapper;

public final class AssetTextComparator extends DecimalComparator {
    public final String currencyCode;
    public final SecuritiesAssetMapper source;

    public AssetTextComparator(boolean ascending, SecuritiesAssetMapper source, String name) {
        super(ascending, 0);
        this.source = source;
        this.currencyCode = name;
    }
}
