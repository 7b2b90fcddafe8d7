/*
 * Groups five collaborators in final fields set once by the constructor and has no behaviour of
 * its own, so whatever reads these fields decides how they are combined.
 */
package data.assetmapper;

import app.format3.PathResolver;
import app.portfolio.PortfolioFormatter;
import app.format4.TalkbackDescriber;

public final class AssetDetailFactory {

    /**
     * Typed as a TalkbackDescriber; likewise formatter below holds a PathResolver, so go by the
     * types rather than the field names.
     */
    public final TalkbackDescriber dataSource;

    public final PortfolioFormatter assetMapper;

    public final AssetProfitMapper profitMapper;

    public final PathResolver formatter;

    public final AssetErrorMapper errorMapper;

    public AssetDetailFactory(
            TalkbackDescriber dataSource,
            PortfolioFormatter assetMapper,
            AssetProfitMapper profitMapper,
            PathResolver formatter,
            AssetErrorMapper errorMapper) {
        this.dataSource = dataSource;
        this.assetMapper = assetMapper;
        this.profitMapper = profitMapper;
        this.formatter = formatter;
        this.errorMapper = errorMapper;
    }

}
