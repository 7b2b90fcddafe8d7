/*
 * Orders asset types by AssetType's own compareTo, so the sign of each result comes straight from
 * that method.
 */
package app.portfolio.sort;

import inv.feature.portfolio.core.api.domain.model.AssetType;

import java.util.Comparator;

/**
 * предоставляет компаратор типов ассета
 */

public final class AssetTypeComparator implements Comparator<AssetType> {
    @Override
    public int compare(AssetType assetType1, AssetType assetType2) {
        return assetType1.compareTo(assetType2);
    }


}
