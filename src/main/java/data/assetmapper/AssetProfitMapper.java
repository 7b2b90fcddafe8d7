/*
 * Maps an AssetProfitDto to an AssetProfit by copying the period type and relative profit and
 * converting each absolute-profit entry into an AssetValue through the static
 * AssetCommonValueMapper converter. A null absolute-profit list becomes an empty list, so the
 * model never receives null there.
 */
package data.assetmapper;

import app.asset.AssetValue;

import assets.AssetProfit;

import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetCommonValueDto;
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetProfitDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AssetProfitMapper {

    public final AssetCommonValueMapper commonValueMapper;

    public AssetProfitMapper(AssetCommonValueMapper commonValueMapper) {
        this.commonValueMapper = commonValueMapper;
    }

    public final AssetProfit toProfitModel(AssetProfitDto assetProfitDto) {
        String periodType = assetProfitDto.getPeriodType();
        Iterable<AssetCommonValueDto> absoluteProfits = assetProfitDto.getAbsoluteProfit();
        List<AssetValue> profitModels = null;
        if (absoluteProfits != null) {
            // collectionSizeOrDefault takes the iterable's size when it is a Collection and 10
            // otherwise, only to presize the list; entries keep their source order.
            ArrayList<AssetValue> profitDtos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(absoluteProfits, 10));
            Iterator<AssetCommonValueDto> iterator = absoluteProfits.iterator();

            while (iterator.hasNext()) {
                AssetCommonValueDto it = iterator.next();
                AssetValue value = AssetCommonValueMapper.toCommonValueModel(it);
                profitDtos.add(value);
            }

            profitModels = profitDtos;
        }

        List<AssetValue> assetProfitDtos = profitModels;
        // Example: a DTO with no absolute profits yields AssetProfit(periodType, relativeProfit,
        // []), while one with two entries yields a two-element list in the same order.
        if (profitModels == null) {
            assetProfitDtos = CollectionsKt.emptyList();
        }
        return new AssetProfit(periodType, assetProfitDto.getRelativeProfit(), assetProfitDtos);
    }


    public final AssetProfit map(AssetProfitDto dto) {
        return toProfitModel(dto);
    }
}
