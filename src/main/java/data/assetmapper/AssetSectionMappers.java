/*
 * Bundles the common-value, profit and error mappers in final fields set once by the constructor,
 * letting them be passed around together; it maps nothing itself.
 */
package data.assetmapper;

public final class AssetSectionMappers {

    public final AssetCommonValueMapper commonValueMapper;

    public final AssetProfitMapper profitMapper;

    public final AssetErrorMapper errorMapper;

    public AssetSectionMappers(AssetCommonValueMapper commonValueMapper,
                               AssetProfitMapper profitMapper,
                               AssetErrorMapper errorMapper) {
        this.commonValueMapper = commonValueMapper;
        this.profitMapper = profitMapper;
        this.errorMapper = errorMapper;
    }

}
