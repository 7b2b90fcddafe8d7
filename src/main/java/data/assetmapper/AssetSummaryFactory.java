/*
 * Groups a TalkbackDescriber, the common-value mapper, a PathResolver and the error mapper in
 * final fields assigned once by the constructor; unlike AssetDetailFactory it holds no profit
 * mapper or portfolio formatter.
 */
package data.assetmapper;

import app.format3.PathResolver;
import app.format4.TalkbackDescriber;

public final class AssetSummaryFactory {

    public final TalkbackDescriber dataSource;

    public final AssetCommonValueMapper commonValueMapper;

    public final PathResolver formatter;

    public final AssetErrorMapper errorMapper;

    public AssetSummaryFactory(
            TalkbackDescriber dataSource,
            AssetCommonValueMapper commonValueMapper,
            PathResolver formatter,
            AssetErrorMapper errorMapper) {
        this.dataSource = dataSource;
        this.commonValueMapper = commonValueMapper;
        this.formatter = formatter;
        this.errorMapper = errorMapper;
    }

}
