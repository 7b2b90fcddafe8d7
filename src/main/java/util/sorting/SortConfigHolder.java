/*
 * Holds one SecuritiesAssetMapper in a final field set at construction; no method here reads or
 * changes it.
 */
package util.sorting;

import app.currency6.SecuritiesAssetMapper;

public final class SortConfigHolder {
    public final SecuritiesAssetMapper config;

    public SortConfigHolder(SecuritiesAssetMapper securitiesAssetMapper) {
        this.config = securitiesAssetMapper;
    }
}
