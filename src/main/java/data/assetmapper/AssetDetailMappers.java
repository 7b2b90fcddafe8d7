/*
 * Bundles the common-value, profit and error mappers in final fields fixed at construction so they
 * travel as one object; it adds no mapping logic.
 */
package data.assetmapper;

public final class AssetDetailMappers {

    public final AssetCommonValueMapper commonValueMapper;

    public final AssetProfitMapper profitMapper;

    public final AssetErrorMapper errorMapper;

    public AssetDetailMappers(AssetCommonValueMapper commonValueMapper,
                              AssetProfitMapper profitMapper,
                              AssetErrorMapper errorMapper) {
        this.commonValueMapper = commonValueMapper;
        this.profitMapper = profitMapper;
        this.errorMapper = errorMapper;
    }

}
