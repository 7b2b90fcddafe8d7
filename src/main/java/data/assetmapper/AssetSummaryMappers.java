/*
 * Bundles the common-value, profit and error mappers in final fields assigned once by the
 * constructor so callers receive them as one object; it holds no logic.
 */
package data.assetmapper;

public final class AssetSummaryMappers {

    public final AssetCommonValueMapper commonValueMapper;

    public final AssetProfitMapper profitMapper;

    public final AssetErrorMapper errorMapper;

    public AssetSummaryMappers(AssetCommonValueMapper commonValueMapper,
                               AssetProfitMapper profitMapper,
                               AssetErrorMapper errorMapper) {
        this.commonValueMapper = commonValueMapper;
        this.profitMapper = profitMapper;
        this.errorMapper = errorMapper;
    }

}
