/*
 * Groups six collaborators, two factories, three mapper bundles and a FortsMapperPair, in final
 * fields set once by the constructor, with no behaviour of its own.
 */
package data.assetmapper;

import app.portfolio.forts.FortsMapperPair;

public final class AssetSectionFactory {

    public final AssetDetailFactory detailMappers;

    public final AssetSummaryFactory summaryMappers;

    /**
     * Field names do not follow the types: commonMappers holds AssetSummaryMappers, profitMappers
     * AssetDetailMappers and errorMappers AssetSectionMappers.
     */
    public final AssetSummaryMappers commonMappers;

    public final AssetDetailMappers profitMappers;

    public final AssetSectionMappers errorMappers;

    public final FortsMapperPair formatter;

    public AssetSectionFactory(
            AssetDetailFactory detailMappers,
            AssetSummaryFactory summaryMappers,
            AssetSummaryMappers commonMappers,
            AssetDetailMappers profitMappers,
            AssetSectionMappers errorMappers,
            FortsMapperPair formatter) {
        this.detailMappers = detailMappers;
        this.summaryMappers = summaryMappers;
        this.commonMappers = commonMappers;
        this.profitMappers = profitMappers;
        this.errorMappers = errorMappers;
        this.formatter = formatter;
    }

}
