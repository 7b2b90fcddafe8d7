/*
 * Turns an AssetCommonValueDto into an AssetValue built from the DTO's currency and value; the
 * instance map only forwards to the static converter, so both give the same result.
 */
package data.assetmapper;

import app.asset.AssetValue;

import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetCommonValueDto;

import java.math.BigDecimal;

public final class AssetCommonValueMapper {

    public static AssetValue toCommonValueModel(AssetCommonValueDto assetCommonValue) {
        BigDecimal value = assetCommonValue.getValue();
        return new AssetValue(assetCommonValue.getCurrency(), value);
    }


    public final AssetValue map(AssetCommonValueDto dto) {
        return toCommonValueModel(dto);
    }
}
